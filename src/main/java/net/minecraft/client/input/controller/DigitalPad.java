/*
 * Groups the up, left, down and right buttons so one update call refreshes all four; each button
 * still reads its own listener and keeps its own cancelled state.
 */
package net.minecraft.client.input.controller;

/**
 * The four d-pad buttons.
 */
public class DigitalPad {
    public final Button up;
    public final Button left;
    public final Button down;
    public final Button right;

    public DigitalPad(Button up, Button left, Button down, Button right) {
        this.up = up;
        this.left = left;
        this.down = down;
        this.right = right;
    }

    public void update() {
        up.update();
        left.update();
        down.update();
        right.update();
    }
}
