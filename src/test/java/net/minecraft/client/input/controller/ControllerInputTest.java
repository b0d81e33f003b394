/*
 * Tests ControllerInput against virtual pads. It covers the family and labels picked from the
 * pad's ids, the swap and deadzone settings, and how update turns SDL button and axis readings
 * into button and stick state. It also covers cursor movement with its clamping to the 427 x 240
 * scaled screen, hit-testing on a three-slot container screen, and cancelled presses. Each test
 * connects through PadTest, which makes the new pad active, and frame polls before updating.
 */
package net.minecraft.client.input.controller;

import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.client.input.InputHandler;
import net.minecraft.client.input.PadTest;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.util.helper.Time;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ControllerInputTest extends PadTest {
    private final ScreenContainerAbstract screen = new ScreenContainerAbstract(176, 166) {
    };

    {
        for (int id : new int[]{0, 1, 9}) {
            // Ids map to a 9-wide grid of 18-pixel steps: ids 0 and 1 sit at (8, 84) and (26, 84),
            // and id 9 starts the next row at (8, 102).
            screen.inventorySlots.slots.add(new Slot(id, 8 + 18 * (id % 9), 84 + 18 * (id / 9)));
        }
    }

    private static String labels(ControllerInput input) {
        return String.join(" ", input.buttonA.getLabel(), input.buttonB.getLabel(), input.buttonX.getLabel(),
                input.buttonY.getLabel(), input.buttonLeftShoulder.getLabel(), input.buttonLeftTrigger.getLabel());
    }

    @Test
    void typeComesFromTheGuidIds() throws Exception {
        ControllerInput input = connect(0x054C, 0x05C4, "Pad");
        assertEquals(0x054C, input.getController().getVendorId());
        assertEquals(0x05C4, input.getController().getDeviceId());
        assertEquals(ControllerType.PS4, input.getType());
    }

    @Test
    void eachVendorsKnownPadAndAnUnknownOne() throws Exception {
        assertEquals(ControllerType.XBOX_ONE, connect(0x045E, 0x0B12, "Microsoft").getType());
        assertEquals(ControllerType.PS5, connect(0x054C, 0x0CE6, "Sony").getType());
        assertEquals(ControllerType.SWITCH, connect(0x057E, 0x2009, "Nintendo").getType());
        assertEquals(ControllerType.STEAM_DECK, connect(0x28DE, 0x1205, "Valve").getType());
        assertEquals(ControllerType.UNKNOWN, connect(0x054C, 0x1234, "Other").getType());
    }

    @Test
    void setupLabelsControlsForTheFamily() throws Exception {
        assertEquals("A B X Y LB LT", labels(connect(0x045E, 0x028E, "Xbox")));
        assertEquals("X O □ △ L1 L2", labels(connect(0x054C, 0x05C4, "PlayStation")));
        // Labels follow the family: on the Switch family the controls read as buttonA and buttonX
        // carry the labels B and Y.
        assertEquals("B A Y X L ZL", labels(connect(0x057E, 0x2009, "Switch")));
    }

    @Test
    void swapSettingsKeepLabelsButReadTheOtherControl() throws Exception {
        ControllerInput input = connect(0x045E, 0x028E, "Pad");
        GameSettings settings = minecraft.gameSettings;
        settings.controllerSwapAB.value = true;
        settings.controllerSwapXY.value = true;
        settings.controllerSwapShoulderButtons.value = true;
        // setup runs again after the settings change, as Main's set command does for every
        // controller.
        input.setup();
        pad.press(1);
        pad.press(3);
        pad.press(10);
        pad.axis(5, 32767);
        // With all three swaps on, SDL button 1 (east), button 3 (north), button 10 (right
        // shoulder) and axis 5 (right trigger) are read as buttonA, buttonX, buttonLeftShoulder
        // and buttonLeftTrigger, while the labels stay the same.
        frame(input);

        assertEquals("A B X Y LB LT", labels(input));
        assertTrue(input.buttonA.isPressed() && input.buttonX.isPressed());
        assertTrue(input.buttonLeftShoulder.isPressed() && input.buttonLeftTrigger.isPressed());
        assertFalse(input.buttonB.isPressed() || input.buttonY.isPressed());
        assertFalse(input.buttonRightShoulder.isPressed() || input.buttonRightTrigger.isPressed());
    }

    @Test
    void updateReadsButtonsSticksTriggersAndDigitalPad() throws Exception {
        ControllerInput input = connect(0x045E, 0x028E, "Pad");
        pad.press(0);
        pad.press(7);
        pad.press(14);
        pad.axis(2, -32768);
        pad.axis(4, 32767);
        // Indices follow SDL's gamepad layout: button 7 is the left stick click and button 14 is
        // d-pad right. Axis 2 is the right stick's x, and axis 4 is the left trigger, pulled all
        // the way here.
        frame(input);

        assertTrue(input.buttonA.isPressed());
        assertTrue(input.joyLeft.clickButton.isPressed());
        assertTrue(input.digitalPad.right.isPressed());
        assertEquals(-1.0f, input.joyRight.getX());
        assertTrue(input.buttonLeftTrigger.isPressed());
        assertFalse(input.buttonB.isPressed());
    }

    @Test
    void deadzoneZeroesSmallStickReadings() throws Exception {
        ControllerInput input = connect(0x045E, 0x028E, "Pad");
        pad.axis(0, 3000);
        pad.axis(1, 6000);
        minecraft.gameSettings.controllerDeadzoneLeft.value = 0.15f;
        // The deadzone changes without setup and still applies, because Joystick reads the
        // option's value on every read. 3000 / 32767 ≈ 0.092 is under 0.15 and becomes 0, while
        // 6000 / 32767 ≈ 0.183 passes through unscaled.
        frame(input);

        assertEquals(0.0f, input.joyLeft.getX());
        assertEquals(6000 / 32767f, input.joyLeft.getY(), 1e-6);
    }

    @Test
    void triggerCountsOnlyPastHalfTravel() throws Exception {
        ControllerInput input = connect(0x045E, 0x028E, "Pad");
        // Virtual triggers run from -32768, let go, to 32767, pulled all the way.
        pad.axis(4, -1000);
        pad.axis(5, 1000);
        // Half travel is 0 on that range: -1000 stays short of it and 1000 is past it, so only the
        // right trigger counts.
        frame(input);

        assertFalse(input.buttonLeftTrigger.isPressed());
        assertTrue(input.buttonRightTrigger.isPressed());
    }

    @Test
    void updateThrowsOnceThePadIsGone() throws Exception {
        ControllerInput input = connect(0x045E, 0x028E, "Pad");
        input.update();
        unplug(pad);
        assertThrows(RuntimeException.class, input::update);
    }

    /**
     * Holds the left stick at (x, y), then moves the cursor for one frame from (fromX, fromY).
     */
    private void moveCursor(ControllerInput input, int x, int y, double fromX, double fromY) {
        pad.axis(0, x);
        pad.axis(1, y);
        frame(input);
        // The expected distances in the cursor tests are for this fixed 0.016 s Time.delta.
        Time.delta = 0.016f;
        input.cursorX = fromX;
        input.cursorY = fromY;
        input.moveCursor();
    }

    @Test
    void leftStickMovesTheCursor() throws Exception {
        ControllerInput input = connect(0x045E, 0x028E, "Pad");
        moveCursor(input, 32767, -16384, 100, 100);

        // Full right stick moves x by 4.8 in this frame, while about half a stick up moves y only
        // 0.3125 × 4.8 = 1.5 upward, so movement is not proportional to stick travel.
        assertEquals(104.8, input.cursorX, 1e-4);
        assertEquals(100 - 0.3125 * 4.8, input.cursorY, 1e-3);
    }

    @Test
    void cursorStaysInsideTheScaledScreen() throws Exception {
        ControllerInput input = connect(0x045E, 0x028E, "Pad");
        moveCursor(input, 32767, -32768, 425, 2);
        // At 4.8 per full-stick frame, x would reach 429.8 from 425 and is clamped to 427, the
        // scaled width itself; y, pushed fully up from 2, is clamped to 0.
        assertEquals(427, input.cursorX);
        assertEquals(0, input.cursorY);

        moveCursor(input, -32768, 32767, 2, 238);
        assertEquals(0, input.cursorX);
        assertEquals(240, input.cursorY);
    }

    @Test
    void getSlotAtCursorFindsTheSlotUnderIt() throws Exception {
        ControllerInput input = connect(0x045E, 0x028E, "Pad");
        input.cursorX = 160;
        input.cursorY = 130;
        // These are scaled-screen coordinates: slot 1's box begins at x 150, the edge it shares
        // with slot 0, and at y 120, so (160, 130) falls in slot 1.
        assertEquals(1, input.getSlotAtCursor(screen).id);
    }

    @Test
    void slotHitBoxEdgesAndSharedEdges() throws Exception {
        ControllerInput input = connect(0x045E, 0x028E, "Pad");
        assertEquals(0, input.getSlotAt(132, 120, screen).id);
        assertNull(input.getSlotAt(131, 120, screen));
        assertNull(input.getSlotAt(132, 119, screen));
        // x 150 lies inside both slot 0 and slot 1: the first listed wins.
        assertEquals(0, input.getSlotAt(150, 120, screen).id);
    }

    @Test
    void snapToSlotPutsTheCursorInsideTheSlot() throws Exception {
        ControllerInput input = connect(0x045E, 0x028E, "Pad");
        input.snapToSlot(screen, 9);
        // Slot 9 lies one row below slot 0, whose box begins at (132, 120), so slot 9's box begins
        // at (132, 138) and the snapped cursor sits 8 in from that corner on both axes.
        assertEquals(140, input.cursorX);
        assertEquals(146, input.cursorY);
    }

    @Test
    void snapToSlotWithNoSuchIdLeavesTheCursor() throws Exception {
        ControllerInput input = connect(0x045E, 0x028E, "Pad");
        input.cursorX = 12;
        input.cursorY = 34;
        input.snapToSlot(screen, 35);
        assertEquals(12, input.cursorX);
        assertEquals(34, input.cursorY);
    }

    @Test
    void cancelledPressComesBackOnlyAfterRelease() throws Exception {
        ControllerInput input = connect(0x045E, 0x028E, "Pad");
        pad.press(0);
        frame(input);
        input.cancelButtonPresses();
        assertFalse(input.buttonA.isPressed());
        input.cancelButtonPresses();
        frame(input);
        // The button is still held, so cancelled stays set through the second cancel and this
        // update; only the release frame clears it, so the next press counts again.
        assertFalse(input.buttonA.isPressed());

        pad.release(0);
        frame(input);
        pad.press(0);
        frame(input);
        assertTrue(input.buttonA.isPressed());
    }
}
