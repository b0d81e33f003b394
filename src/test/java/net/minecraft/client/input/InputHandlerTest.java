/*
 * Tests how InputHandler tracks the virtual pads that PadTest plugs in. Poll wraps each newly
 * plugged pad and drops unplugged ones, and the newest pad becomes minecraft.controllerInput while
 * the input type stays KEYBOARD. A pad that reports input takes over and switches the type to
 * CONTROLLER. Losing an idle pad keeps the active one, while losing the active one clears it and
 * falls back to KEYBOARD.
 */
package net.minecraft.client.input;

import java.util.List;

import net.minecraft.client.input.controller.ControllerInput;

import org.junit.jupiter.api.Test;
import org.libsdl.VirtualPad;

import static org.junit.jupiter.api.Assertions.*;

class InputHandlerTest extends PadTest {

    @Test
    void initStartsSdlAndPollsOnce() throws Exception {
        plug(0x054C, 0x05C4, "Pad");
        InputHandler.init(minecraft);
        // PadTest already ran init before this pad was plugged, so the count of one comes from the
        // poll inside this second init.
        assertEquals(1, InputHandler.controllers.size());
    }

    @Test
    void pollWrapsNewPadsAsActiveAndDropsGoneOnes() throws Exception {
        ControllerInput first = connect(0x045E, 0x028E, "First");
        VirtualPad second = plug(0x045E, 0x028E, "Second");
        InputHandler.poll();
        assertEquals(2, InputHandler.controllers.size());
        assertSame(InputHandler.controllers.get(1), minecraft.controllerInput);
        assertEquals(InputType.KEYBOARD, minecraft.inputType);

        unplug(second);
        assertEquals(List.of(first), InputHandler.controllers);
    }

    @Test
    void padWithInputBecomesActiveAndSwitchesToController() throws Exception {
        ControllerInput first = connect(0x045E, 0x028E, "First");
        VirtualPad firstPad = pad;
        connect(0x045E, 0x028E, "Second");
        // Axis 1 is the left stick's y, so -32768 holds it fully up, well past the deadzone; that
        // input makes the older pad active over the newer one.
        firstPad.axis(1, -32768);
        InputHandler.poll();
        assertSame(first, minecraft.controllerInput);
        assertEquals(InputType.CONTROLLER, minecraft.inputType);
    }

    @Test
    void getControllerMatchesNameIgnoringCase() throws Exception {
        ControllerInput controller = connect(0x054C, 0x0BA0, "Test Pad");
        assertSame(controller, InputHandler.getController("tEST pAD"));
        assertNull(InputHandler.getController("Test"));
    }

    @Test
    void fallsBackToKeyboardOnlyWhenTheActivePadGoes() throws Exception {
        VirtualPad idle = plug(0x045E, 0x028E, "Idle");
        ControllerInput active = connect(0x045E, 0x028E, "Used");
        VirtualPad used = pad;
        used.press(0);
        InputHandler.poll();

        unplug(idle);
        assertSame(active, minecraft.controllerInput);
        assertEquals(InputType.CONTROLLER, minecraft.inputType);

        unplug(used);
        assertNull(minecraft.controllerInput);
        assertEquals(InputType.KEYBOARD, minecraft.inputType);
    }
}
