/*
 * Keeps a static list of connected SDL2 game controllers and decides which one the game listens
 * to. init stores the Minecraft instance and starts SDL2, logging any failure instead of
 * rethrowing it. After that, each poll call drops controllers that are no longer present, wraps
 * newly seen game-controller devices in ControllerInput, and switches the game to controller input
 * when a listed controller reports input. poll does nothing until SDL2 has started, and init must
 * set the shared minecraft field before poll, connected or disconnected run.
 */
package net.minecraft.client.input;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.input.sdl.SDLGamepad;

import org.libsdl.SDL;
import org.slf4j.Logger;

/**
 * This class detects controller input through SDL2.
 */
public abstract class InputHandler {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static Minecraft minecraft;
    public static List<ControllerInput> controllers = new ArrayList<>();
    /**
     * Set only after SDL_Init succeeds, so poll stays a no-op whenever startup failed or never
     * ran.
     */
    private static boolean sdl2Initialized = false;

    public static void init(final Minecraft minecraft) throws Exception {
        InputHandler.minecraft = minecraft;

        // Initialize input libraries
        try {
            // Catching Throwable also covers errors from loading the native library, so a failed
            // start leaves sdl2Initialized false and the game runs on without controllers.
            initSDL2(minecraft);
        } catch (final Throwable throwable) {
            LOGGER.error("Could not initialize SDL2.");
            throwable.printStackTrace();
        }
    }

    /**
     * Initializes SDL2 and polls for connected controllers.
     *
     * @param minecraft the minecraft
     */
    public static void initSDL2(final Minecraft minecraft) throws Throwable {
        // Hints must be set before SDL_Init to take effect; "0" turns off SDL's RAWINPUT joystick
        // driver.
        SDL.SDL_SetHint("SDL_JOYSTICK_RAWINPUT", "0");

        // SDL_Init returns a negative value on failure.
        final int result = SDL.SDL_Init(SDL.SDL_INIT_JOYSTICK | SDL.SDL_INIT_GAMECONTROLLER);

        if (result < 0) {
            throw new IOException("Could not initialize SDL2!");
        }

        sdl2Initialized = true;

        poll();
    }

    public static void poll() {
        if (!sdl2Initialized) {
            return;
        }

        // Updates the state of open game controllers so the presence and input checks below see
        // current values.
        SDL.SDL_GameControllerUpdate();

        // First refresh all the controllers that could be disconnected
        try {
            for (int i = 0; i < controllers.size(); i++) {
                final ControllerInput input = controllers.get(i);
                if (!input.getController().isPresent()) {
                    disconnected(controllers.remove(i));
                    // Removing at i shifts the next entry down, so stepping i back keeps it from
                    // being skipped; with three controllers and index 1 removed, the old index 2
                    // is checked next as index 1.
                    i--;
                }
            }

            final int length = SDL.SDL_NumJoysticks();

            for (int deviceIndex = 0; deviceIndex < length; deviceIndex++) {
                if (SDL.SDL_IsGameController(deviceIndex)) {
                    // Instance ids stay fixed for a device's lifetime while device indices can
                    // shift, so matching on the id stops an already wrapped controller from being
                    // wrapped again on every poll.
                    int instanceId = SDL.SDL_JoystickGetDeviceInstanceID(deviceIndex);

                    // Skip controllers that already exist with this ID
                    boolean shouldCreate = true;
                    for (final ControllerInput controller : controllers) {
                        if (controller.getController().getInstanceId() == instanceId) {
                            shouldCreate = false;
                            break;
                        }
                    }

                    if (shouldCreate) {
                        final ControllerInput ci = new ControllerInput(minecraft, new SDLGamepad(deviceIndex));
                        controllers.add(ci);
                        connected(ci);
                    }
                }
            }

            // Every controller with input is made active in turn, so when several have input, the
            // last one in list order ends up as minecraft.controllerInput.
            for (final ControllerInput ci : controllers) {
                if (ci.hasAnyInput()) {
                    minecraft.controllerInput = ci;
                    minecraft.setInputType(InputType.CONTROLLER);
                }
            }

        } catch (final Exception exception) {
            // Any exception is printed and swallowed; controllers removed or added before it stay
            // that way until the next poll.
            exception.printStackTrace();
        }

    }

    /**
     * A new controller becomes the active one at once, but the input type changes only once it
     * reports input in poll.
     */
    private static void connected(final ControllerInput controller) {
        LOGGER.info("Controller connected: {}", controller.getGUID());
        minecraft.controllerInput = controller;
    }

    private static void disconnected(ControllerInput controller) {
        LOGGER.info("Controller disconnected: {}", controller.getGUID());
        // Input falls back to keyboard only when the removed controller was the active one.
        if (minecraft.controllerInput == controller) {
            minecraft.setInputType(InputType.KEYBOARD);
            minecraft.controllerInput = null;
        }
    }

    /**
     * Matches case-insensitively against getGUID, which returns the gamepad's name; gives null
     * when nothing matches or when the search throws.
     */
    public static ControllerInput getController(final String guid) {
        try {

            for (final ControllerInput controllerInput : controllers) {
                if (controllerInput.getGUID().equalsIgnoreCase(guid)) {
                    return controllerInput;
                }
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
