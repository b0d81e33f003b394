package net.minecraft.client.input;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.controller.ControllerInput;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.libsdl.VirtualPad;

/**
 * Starts controller support on a fresh game stand-in before each test and unplugs every virtual
 * pad after it.
 */
public abstract class PadTest {
    protected Minecraft minecraft;
    /** The pad plugged last. */
    protected VirtualPad pad;
    private final List<VirtualPad> pads = new ArrayList<>();

    @BeforeEach
    void start() throws Exception {
        minecraft = new Minecraft();
        InputHandler.init(minecraft);
    }

    @AfterEach
    void unplugAll() {
        pads.forEach(VirtualPad::unplug);
        InputHandler.poll();
    }

    protected VirtualPad plug(int vendorId, int productId, String name) throws Exception {
        pad = VirtualPad.plug(vendorId, productId, name);
        pads.add(pad);
        return pad;
    }

    protected void unplug(VirtualPad pad) {
        pads.remove(pad);
        pad.unplug();
        InputHandler.poll();
    }

    /**
     * Plugs a pad and polls, giving the ControllerInput that wraps it, which is the active one now.
     * SDL names a pad after the first one seen with its ids, so tests look pads up by name only
     * where their ids are used nowhere else.
     */
    protected ControllerInput connect(int vendorId, int productId, String name) throws Exception {
        plug(vendorId, productId, name);
        InputHandler.poll();
        return minecraft.controllerInput;
    }

    /**
     * Polls as the game does each frame, then updates the pad.
     */
    protected static void frame(ControllerInput input) {
        InputHandler.poll();
        input.update();
    }
}
