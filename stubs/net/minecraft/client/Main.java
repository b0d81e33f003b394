/*
 * Stand-in for the game's start and frame loop, which is not rebuilt: it starts controller
 * support as the game does, opens one container screen and runs one frame per line read from
 * standard input. Virtual pads (org.libsdl.VirtualPad) stand in for real ones.
 */
package net.minecraft.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.client.input.InputHandler;
import net.minecraft.client.input.controller.Button;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.input.controller.Joystick;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.util.helper.Time;

import org.libsdl.VirtualPad;

public class Main {
    private static final String HELP = "commands: plug VID PID NAME | unplug N | press N B | release N B | axis N A VALUE"
            + " | set swapAB|swapXY|swapShoulders|deadzoneLeft|deadzoneRight|sensitivity VALUE | snap ID | find NAME | cancel | (empty line)";

    private final Minecraft minecraft = new Minecraft();
    private final ScreenContainerAbstract screen = new ScreenContainerAbstract(176, 166) {
    };
    private final List<VirtualPad> pads = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        Main main = new Main();
        for (int i = 0; i < 36; i++) {
            main.screen.inventorySlots.slots.add(new Slot(i, 8 + 18 * (i % 9), 84 + 18 * (i / 9)));
        }
        InputHandler.init(main.minecraft);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                main.run(line.trim());
            } catch (IOException e) {
                System.out.println("error: " + e.getMessage());
            } catch (RuntimeException e) {
                System.out.println(HELP);
                continue;
            }
            main.frame();
        }
    }

    private void run(String line) throws IOException {
        String[] words = line.split(" +", 4);
        ControllerInput active = minecraft.controllerInput;
        switch (line.isEmpty() ? "" : words[0]) {
            case "" -> {
            }
            case "plug" -> {
                pads.add(VirtualPad.plug(Integer.parseInt(words[1], 16), Integer.parseInt(words[2], 16), words[3]));
                System.out.println("pad " + (pads.size() - 1));
            }
            case "unplug" -> pads.set(Integer.parseInt(words[1]), null).unplug();
            case "press" -> pads.get(Integer.parseInt(words[1])).press(Integer.parseInt(words[2]));
            case "release" -> pads.get(Integer.parseInt(words[1])).release(Integer.parseInt(words[2]));
            case "axis" -> pads.get(Integer.parseInt(words[1])).axis(Integer.parseInt(words[2]), Integer.parseInt(words[3]));
            case "set" -> {
                set(words[1], words[2]);
                for (ControllerInput controller : InputHandler.controllers) {
                    controller.setup();
                }
            }
            case "snap" -> active.snapToSlot(screen, Integer.parseInt(words[1]));
            case "find" -> System.out.println("found: " + describe(InputHandler.getController(line.substring(5))));
            case "cancel" -> active.cancelButtonPresses();
            default -> throw new IllegalArgumentException(line);
        }
    }

    private void set(String name, String value) {
        GameSettings settings = minecraft.gameSettings;
        switch (name) {
            case "swapAB" -> settings.controllerSwapAB.value = Boolean.parseBoolean(value);
            case "swapXY" -> settings.controllerSwapXY.value = Boolean.parseBoolean(value);
            case "swapShoulders" -> settings.controllerSwapShoulderButtons.value = Boolean.parseBoolean(value);
            case "deadzoneLeft" -> settings.controllerDeadzoneLeft.value = Float.parseFloat(value);
            case "deadzoneRight" -> settings.controllerDeadzoneRight.value = Float.parseFloat(value);
            case "sensitivity" -> settings.controllerMenuSensitivity.value = Float.parseFloat(value);
            default -> throw new IllegalArgumentException(name);
        }
    }

    private void frame() {
        // The frame length is fixed at 0.016 s here rather than measured, so a given stick reading
        // moves the cursor the same amount every frame.
        Time.delta = 0.016f;
        InputHandler.poll();
        ControllerInput active = minecraft.controllerInput;
        if (active != null) {
            try {
                active.update();
                active.moveCursor();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        System.out.println(status(active));
    }

    private String status(ControllerInput active) {
        if (active == null) {
            return minecraft.inputType + " | pad: none";
        }
        StringJoiner held = new StringJoiner(" ");
        List<Button> controls = new ArrayList<>(List.of(active.buttons));
        for (Joystick joystick : active.joysticks) {
            controls.add(joystick.clickButton);
        }
        controls.addAll(List.of(active.digitalPad.up, active.digitalPad.left, active.digitalPad.down, active.digitalPad.right));
        for (Button button : controls) {
            if (button.isPressed()) {
                held.add(button.getLabel());
            }
        }
        Slot slot = active.getSlotAtCursor(screen);
        return String.format("%s | pad: %s | held: %s | left stick: %.2f %.2f | cursor: %.1f %.1f | slot: %s",
                minecraft.inputType, describe(active), held, active.joyLeft.getX(), active.joyLeft.getY(),
                active.cursorX, active.cursorY, slot == null ? "none" : slot.id);
    }

    private static String describe(ControllerInput controller) {
        return controller == null ? "none" : controller.getGUID() + " (" + controller.getType().getPrintableName() + ")";
    }
}
