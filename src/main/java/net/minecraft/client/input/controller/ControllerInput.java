/*
 * Wraps one SDLGamepad as named Button, Joystick and DigitalPad objects and drives a menu cursor
 * from the left stick. setup builds the controls from SDL button and axis indices, applying the
 * swap settings and per-type display labels, then collects the Button and Joystick fields by
 * reflection. update refreshes those collections and the pad each frame and throws once the
 * gamepad is gone. The cursor position is shared by moveCursor and the slot lookup and snap
 * methods, all in scaled screen coordinates with the container centred on screen.
 */
package net.minecraft.client.input.controller;

import com.b100.utils.ReflectUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.client.input.sdl.SDLGamepad;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.util.helper.Time;

public class ControllerInput {
    public final Minecraft minecraft;

    private final SDLGamepad controller;

    // Analog values
    public Joystick joyLeft;
    public Joystick joyRight;

    // Buttons
    public Button buttonA;
    public Button buttonB;
    public Button buttonX;
    public Button buttonY;

    public Button buttonLeftTrigger;
    public Button buttonRightTrigger;

    public Button buttonBack;
    public Button buttonStart;

    public Button buttonLeftShoulder;
    public Button buttonRightShoulder;

    public DigitalPad digitalPad;

    /**
     * Filled at the end of setup through ReflectUtils from this object's fields of each type;
     * update and cancelButtonPresses loop over these arrays.
     */
    public Button[] buttons;
    public Joystick[] joysticks;

    /**
     * Scaled screen coordinates, kept by moveCursor between 0 and the scaled width and height.
     */
    public double cursorX;
    public double cursorY;

    private final ControllerType type;
    public final ControllerInventoryHandler inventoryHandler = new ControllerInventoryHandler(this);

    /**
     * Once set it never resets, so every later update call throws.
     */
    private boolean disconnected = false;

    public ControllerInput(Minecraft minecraft, SDLGamepad controller) {
        this.minecraft = minecraft;
        this.controller = controller;
        this.type = ControllerType.fromController(controller);

        setup();
    }

    /**
     * Returns the gamepad's name, which InputHandler.getController matches against.
     */
    public String getGUID() {
        return this.controller.getName();
    }

    public ControllerType getType() {
        return this.type;
    }

    public void setup() {
        // Each listener receives the SDL index given to its Button or Joystick.
        IButtonListener defaultButtonListener = controller::isButtonPressed;
        IJoystickListener defaultJoystickListener = controller::getAxisValue;

        // Each stick reads an x and y axis pair (0/1 left, 2/3 right), owns its click button (SDL
        // button 7 or 8) and takes its deadzone from the game settings.
        this.joyLeft = new Joystick(translateAxis(this.type, 0), 0, 1, defaultJoystickListener, new Button(translateBtn(type, 7), 7, defaultButtonListener), this.minecraft.gameSettings.controllerDeadzoneLeft);
        this.joyRight = new Joystick(translateAxis(this.type, 2), 2, 3, defaultJoystickListener, new Button(translateBtn(type, 8), 8, defaultButtonListener), this.minecraft.gameSettings.controllerDeadzoneRight);

        this.buttonBack = new Button(translateBtn(type, 4), 4, defaultButtonListener);
        this.buttonStart = new Button(translateBtn(type, 6), 6, defaultButtonListener);

        // Swapping keeps each label but reads the other SDL index: with swap on, buttonA shows the
        // label for button 0 yet reads button 1.
        if (minecraft.gameSettings.controllerSwapAB.value) {
            this.buttonA = new Button(translateBtn(type, 0), 1, defaultButtonListener);
            this.buttonB = new Button(translateBtn(type, 1), 0, defaultButtonListener);
        } else {
            this.buttonA = new Button(translateBtn(type, 0), 0, defaultButtonListener);
            this.buttonB = new Button(translateBtn(type, 1), 1, defaultButtonListener);
        }

        if (minecraft.gameSettings.controllerSwapXY.value) {
            this.buttonX = new Button(translateBtn(type, 2), 3, defaultButtonListener);
            this.buttonY = new Button(translateBtn(type, 3), 2, defaultButtonListener);
        } else {
            this.buttonX = new Button(translateBtn(type, 2), 2, defaultButtonListener);
            this.buttonY = new Button(translateBtn(type, 3), 3, defaultButtonListener);
        }

        if (minecraft.gameSettings.controllerSwapShoulderButtons.value) {
            this.buttonLeftShoulder = new Button(translateBtn(type, 9), 10, defaultButtonListener);
            this.buttonRightShoulder = new Button(translateBtn(type, 10), 9, defaultButtonListener);
            // Triggers are analog axes counted as pressed above 0.5; with the shoulder swap on,
            // the left trigger reads axis 5 and the right trigger axis 4, alongside shoulder
            // buttons 9 and 10 trading places.
            this.buttonLeftTrigger = new Button(translateAxis(type, 4), 5, axis -> controller.getAxisValue(axis) > 0.5f);
            this.buttonRightTrigger = new Button(translateAxis(type, 5), 4, (axis) -> controller.getAxisValue(axis) > 0.5f);
        } else {
            this.buttonLeftShoulder = new Button(translateBtn(type, 9), 9, defaultButtonListener);
            this.buttonRightShoulder = new Button(translateBtn(type, 10), 10, defaultButtonListener);
            this.buttonLeftTrigger = new Button(translateAxis(type, 4), 4, (axis) -> controller.getAxisValue(axis) > 0.5f);
            this.buttonRightTrigger = new Button(translateAxis(type, 5), 5, (axis) -> controller.getAxisValue(axis) > 0.5f);
        }

        // Arguments go in up, left, down, right order, which uses SDL buttons 11, 13, 12, 14
        // rather than ascending indices.
        this.digitalPad = new DigitalPad(
                new Button("Digital Up", 11, defaultButtonListener),
                new Button("Digital Left", 13, defaultButtonListener),
                new Button("Digital Down", 12, defaultButtonListener),
                new Button("Digital Right", 14, defaultButtonListener)
        );

        // Reflection reads the field values as they are now, so this must stay after every control
        // is assigned.
        this.buttons = ReflectUtils.getAllObjects(ControllerInput.class, Button.class, this);
        this.joysticks = ReflectUtils.getAllObjects(ControllerInput.class, Joystick.class, this);
    }

    public void moveCursor() {
        // With sensitivity 0.5 and a delta of 0.016, speed is 300 × 0.016 × 1.0 = 4.8 per unit of
        // stick output.
        double speed = 300.0 * Time.delta * (minecraft.gameSettings.controllerMenuSensitivity.value + 0.5f);

        // (x³ + x) / 2 keeps full deflection at 1 and the sign of x but softens small moves: x =
        // 0.5 gives (0.125 + 0.5) / 2 = 0.3125.
        cursorX += (Math.pow(joyLeft.getX(), 3) + joyLeft.getX()) / 2.0D * speed;
        cursorY += (Math.pow(joyLeft.getY(), 3) + joyLeft.getY()) / 2.0D * speed;

        cursorX = Math.max(cursorX, 0);
        cursorY = Math.max(cursorY, 0);

        cursorX = Math.min(cursorX, minecraft.resolution.getScaledWidthScreenCoords());
        cursorY = Math.min(cursorY, minecraft.resolution.getScaledHeightScreenCoords());
    }

    /**
     * @return <b>true</b> if there is any input from the controller
     */
    public boolean hasAnyInput() {
        return this.controller.hasAnyInput();
    }

    public SDLGamepad getController() {
        return this.controller;
    }

    public void update() {
        // If the controller is no longer present, mark it disconnected and throw
        if (disconnected || !this.controller.isPresent()) {
            disconnected = true;
            throw new RuntimeException("Controller Disconnected!");
        }

        // Buttons update before joysticks, then the pad.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].update();
        }

        for (int i = 0; i < joysticks.length; i++) {
            joysticks[i].update();
        }

        digitalPad.update();
    }

    public Slot getSlotAtCursor(ScreenContainerAbstract screen) {
        return getSlotAt((int) cursorX, (int) cursorY, screen);
    }

    public Slot getSlotAt(int x, int y, ScreenContainerAbstract screen) {
        // Iterate over slots and check for hover at the given position
        for (Slot slot : screen.inventorySlots.slots) {
            // The container is centred, so its left edge is (screen width − xSize) / 2; the hit
            // box starts 2 before the slot and spans up to 20 exclusive. With width 427, xSize 176
            // and slot.x 8, slotX = 8 + 125 − 2 = 131, so only cursor x from 132 to 150 hits.
            int slotX = slot.x + (minecraft.resolution.getScaledWidthScreenCoords() - screen.xSize) / 2 - 2;
            int slotY = slot.y + (minecraft.resolution.getScaledHeightScreenCoords() - screen.ySize) / 2 - 2;

            if (x > slotX && y > slotY && x < slotX + 20 && y < slotY + 20) {
                return slot;
            }
        }

        // Null when no slot is under the point; if hit boxes overlap, the first slot in list order
        // wins.
        return null;
    }

    public void snapToSlot(ScreenContainerAbstract screen, int id) {
        // The id goes to getSlot, and a null result is handled by the overload below.
        snapToSlot(screen, screen.inventorySlots.getSlot(id));
    }

    public void snapToSlot(ScreenContainerAbstract screen, Slot slot) {
        // No slot to snap to
        if (slot == null) {
            return;
        }

        // Puts the cursor at the slot origin plus 7; in the example above, x = 8 + 125 − 1 + 8 =
        // 140, inside that slot's hit box.
        int slotX = slot.x + (minecraft.resolution.getScaledWidthScreenCoords() - screen.xSize) / 2 - 1;
        int slotY = slot.y + (minecraft.resolution.getScaledHeightScreenCoords() - screen.ySize) / 2 - 1;
        this.cursorX = slotX + 8;
        this.cursorY = slotY + 8;
    }

    /**
     * Cancels the press on every button collected in buttons.
     */
    public void cancelButtonPresses() {
        for (Button button : this.buttons) {
            button.cancelButtonPress();
        }
    }

    // Button Translation for other controllers //

    private String translateAxis(ControllerType controllerType, int axis) {
        // Labels only; axes 0–1 and 2–3 name whole sticks, while triggers 4 and 5 get PlayStation
        // or Switch names and the Xbox names for every other type.
        switch (axis) {
            case 0:
            case 1:
                return "Analog Left";
            case 2:
            case 3:
                return "Analog Right";
            case 4:
                switch (controllerType) {
                    case PS3:
                    case PS4:
                    case PS5:
                        return "L2";
                    case SWITCH:
                        return "ZL";
                    default:
                        return "LT";
                }
            case 5:
                switch (controllerType) {
                    case PS3:
                    case PS4:
                    case PS5:
                        return "R2";
                    case SWITCH:
                        return "ZR";
                    default:
                        return "RT";
                }
            default:
                return "Axis " + axis;
        }
    }

    /**
     * Index 5 has no case and shows as "Button 5"; PS3 has no case for 6, so it falls back to
     * "Start".
     */
    private String translateBtn(ControllerType controllerType, int button) {
        switch (button) {
            case 0:
                switch (controllerType) {
                    case PS3:
                    case PS4:
                    case PS5:
                        return "X";
                    case SWITCH:
                        return "B";
                    default:
                        return "A";
                }
            case 1:
                switch (controllerType) {
                    case PS3:
                    case PS4:
                    case PS5:
                        return "O";
                    case SWITCH:
                        return "A";
                    default:
                        return "B";
                }
            case 2:
                switch (controllerType) {
                    case PS3:
                    case PS4:
                    case PS5:
                        return "□";
                    case SWITCH:
                        return "Y";
                    default:
                        return "X";
                }
            case 3:
                switch (controllerType) {
                    case PS3:
                    case PS4:
                    case PS5:
                        return "△";
                    case SWITCH:
                        return "X";
                    default:
                        return "Y";
                }
            case 4:
                switch (controllerType) {
                    case PS3:
                        return "Select";
                    case PS4:
                    case PS5:
                        return "Share";
                    case SWITCH:
                        return "-";
                    case XBOX_ONE:
                        return "View";
                    default:
                        return "Back";
                }
            case 6:
                switch (controllerType) {
                    case PS4:
                    case PS5:
                        return "Options";
                    case SWITCH:
                        return "+";
                    case XBOX_ONE:
                        return "Menu";
                    default:
                        return "Start";
                }
            case 7:
                return "Left Stick";
            case 8:
                return "Right Stick";
            case 9:
                switch (controllerType) {
                    case PS3:
                    case PS4:
                    case PS5:
                        return "L1";
                    case SWITCH:
                        return "L";
                    default:
                        return "LB";
                }
            case 10:
                switch (controllerType) {
                    case PS3:
                    case PS4:
                    case PS5:
                        return "R1";
                    case SWITCH:
                        return "R";
                    default:
                        return "RB";
                }
            case 11:
                return "Digital Up";
            case 12:
                return "Digital Down";
            case 13:
                return "Digital Left";
            case 14:
                return "Digital Right";
            default:
                return "Button " + button;
        }
    }
}
