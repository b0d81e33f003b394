/*
 * Stand-in for the SDL2 Java binding the code was written against, which no registry serves:
 * the members SDLGamepad and InputHandler call, in their SDL2 forms, each handed on to LWJGL's
 * SDL3 binding. Device indices count the entries of SDL_GetJoysticks, as SDL2 counts them.
 */
package org.libsdl;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.lwjgl.sdl.SDLError;
import org.lwjgl.sdl.SDLGUID;
import org.lwjgl.sdl.SDLGamepad;
import org.lwjgl.sdl.SDLHints;
import org.lwjgl.sdl.SDLInit;
import org.lwjgl.sdl.SDLJoystick;
import org.lwjgl.sdl.SDLStdinc;
import org.lwjgl.sdl.SDL_GUID;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;

public final class SDL {
    public static final int SDL_INIT_JOYSTICK = SDLInit.SDL_INIT_JOYSTICK;
    public static final int SDL_INIT_GAMECONTROLLER = SDLInit.SDL_INIT_GAMEPAD;

    private SDL() {
    }

    public static int SDL_JOYSTICK_AXIS_MIN() {
        return SDLJoystick.SDL_JOYSTICK_AXIS_MIN;
    }

    public static int SDL_JOYSTICK_AXIS_MAX() {
        return SDLJoystick.SDL_JOYSTICK_AXIS_MAX;
    }

    public static boolean SDL_SetHint(String name, String value) {
        return SDLHints.SDL_SetHint(name, value);
    }

    /**
     * @return 0 on success, negative on failure
     */
    public static int SDL_Init(int flags) {
        return SDLInit.SDL_Init(flags) ? 0 : -1;
    }

    public static String SDL_GetError() {
        return SDLError.SDL_GetError();
    }

    public static void SDL_GameControllerUpdate() {
        SDLGamepad.SDL_UpdateGamepads();
    }

    public static int SDL_NumJoysticks() {
        IntBuffer ids = SDLJoystick.SDL_GetJoysticks();
        // When the list can't be read, this stub gives 0, whereas SDL2's SDL_NumJoysticks gives a
        // negative error code on failure.
        if (ids == null) {
            return 0;
        }
        int count = ids.remaining();
        SDLStdinc.SDL_free(ids);
        return count;
    }

    /**
     * @return the instance id of the device at that index, or 0 when there is none
     */
    public static int SDL_JoystickGetDeviceInstanceID(int deviceIndex) {
        IntBuffer ids = SDLJoystick.SDL_GetJoysticks();
        if (ids == null) {
            return 0;
        }
        // An index out of range gives 0 here, SDL3's invalid id, whereas SDL2's
        // SDL_JoystickGetDeviceInstanceID gives -1 for an invalid index.
        int id = deviceIndex >= 0 && deviceIndex < ids.remaining() ? ids.get(deviceIndex) : 0;
        SDLStdinc.SDL_free(ids);
        return id;
    }

    public static boolean SDL_IsGameController(int deviceIndex) {
        return SDLGamepad.SDL_IsGamepad(SDL_JoystickGetDeviceInstanceID(deviceIndex));
    }

    public static long SDL_JoystickOpen(int deviceIndex) {
        return SDLJoystick.SDL_OpenJoystick(SDL_JoystickGetDeviceInstanceID(deviceIndex));
    }

    public static long SDL_GameControllerOpen(int deviceIndex) {
        return SDLGamepad.SDL_OpenGamepad(SDL_JoystickGetDeviceInstanceID(deviceIndex));
    }

    public static int SDL_JoystickInstanceID(long joystick) {
        return SDLJoystick.SDL_GetJoystickID(joystick);
    }

    /**
     * @return the joystick's GUID as 32 hex digits
     */
    public static String SDL_JoystickGUIDString(long joystick) {
        // SDL2's SDL_JoystickGUIDString takes a GUID and a caller's buffer; this one takes the
        // joystick handle and returns the string.
        try (MemoryStack stack = MemoryStack.stackPush()) {
            SDL_GUID guid = SDLJoystick.SDL_GetJoystickGUID(joystick, SDL_GUID.malloc(stack));
            ByteBuffer text = stack.malloc(33);
            SDLGUID.SDL_GUIDToString(guid, text);
            return MemoryUtil.memASCII(text, 32);
        }
    }

    public static boolean SDL_GameControllerGetAttached(long gameController) {
        return SDLGamepad.SDL_GamepadConnected(gameController);
    }

    public static String SDL_GameControllerName(long gameController) {
        return SDLGamepad.SDL_GetGamepadName(gameController);
    }

    public static int SDL_GameControllerGetAxis(long gameController, int axis) {
        return SDLGamepad.SDL_GetGamepadAxis(gameController, axis);
    }

    /**
     * @return 1 when pressed, else 0
     */
    public static int SDL_GameControllerGetButton(long gameController, int button) {
        return SDLGamepad.SDL_GetGamepadButton(gameController, button) ? 1 : 0;
    }

    public static void SDL_GameControllerClose(long gameController) {
        SDLGamepad.SDL_CloseGamepad(gameController);
    }

    public static void SDL_JoystickClose(long joystick) {
        SDLJoystick.SDL_CloseJoystick(joystick);
    }
}
