/*
 * Stand-in for a real gamepad plugged into the machine: an SDL3 virtual joystick of type gamepad
 * with 6 axes and 15 buttons, which needs no device and no display. SDL must be started first.
 */
package org.libsdl;

import java.io.IOException;

import org.lwjgl.sdl.SDLError;
import org.lwjgl.sdl.SDLJoystick;
import org.lwjgl.sdl.SDL_VirtualJoystickDesc;
import org.lwjgl.system.MemoryStack;

public class VirtualPad {
    private final int instanceId;
    private final long joystick;

    private VirtualPad(int instanceId, long joystick) {
        this.instanceId = instanceId;
        this.joystick = joystick;
    }

    /**
     * Attaches a virtual gamepad with the given USB vendor and product ids and name.
     */
    public static VirtualPad plug(int vendorId, int productId, String name) throws IOException {
        try (MemoryStack stack = MemoryStack.stackPush()) {
            SDL_VirtualJoystickDesc desc = SDL_VirtualJoystickDesc.calloc(stack);
            SDLJoystick.SDL_INIT_INTERFACE(desc);
            desc.type((short) SDLJoystick.SDL_JOYSTICK_TYPE_GAMEPAD)
                    .vendor_id((short) vendorId)
                    .product_id((short) productId)
                    .naxes((short) 6)
                    .nbuttons((short) 15)
                    .name(stack.UTF8(name));
            int instanceId = SDLJoystick.SDL_AttachVirtualJoystick(desc);
            if (instanceId == 0) {
                throw new IOException(SDLError.SDL_GetError());
            }
            long joystick = SDLJoystick.SDL_OpenJoystick(instanceId);
            if (joystick == 0L) {
                String error = SDLError.SDL_GetError();
                SDLJoystick.SDL_DetachVirtualJoystick(instanceId);
                throw new IOException(error);
            }
            return new VirtualPad(instanceId, joystick);
        }
    }

    public void press(int button) {
        SDLJoystick.SDL_SetJoystickVirtualButton(joystick, button, true);
    }

    public void release(int button) {
        SDLJoystick.SDL_SetJoystickVirtualButton(joystick, button, false);
    }

    /**
     * @param value from -32768 to 32767
     */
    public void axis(int axis, int value) {
        SDLJoystick.SDL_SetJoystickVirtualAxis(joystick, axis, (short) value);
    }

    public void unplug() {
        SDLJoystick.SDL_CloseJoystick(joystick);
        SDLJoystick.SDL_DetachVirtualJoystick(instanceId);
    }
}
