package net.minecraft.client.input.controller;

/**
 * One labelled control read through its listener. A cancelled press stays off until the control is
 * let go and pressed again.
 */
public class Button {
    private final String label;
    private final int index;
    private final IButtonListener listener;

    private boolean pressed = false;
    private boolean cancelled = false;

    public Button(String label, int index, IButtonListener listener) {
        this.label = label;
        this.index = index;
        this.listener = listener;
    }

    public void update() {
        boolean down = listener.isPressed(index);
        if (!down) {
            cancelled = false;
        }
        pressed = down && !cancelled;
    }

    public void cancelButtonPress() {
        cancelled |= pressed;
        pressed = false;
    }

    public String getLabel() {
        return label;
    }

    public boolean isPressed() {
        return pressed;
    }
}
