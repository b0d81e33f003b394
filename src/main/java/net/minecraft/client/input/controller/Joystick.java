package net.minecraft.client.input.controller;

import net.minecraft.client.option.Option;

/**
 * An analog stick read from an x and a y axis, with its click button. A reading inside the
 * deadzone setting's current value counts as 0.
 */
public class Joystick {
    private final String label;
    private final int xAxis;
    private final int yAxis;
    private final IJoystickListener listener;
    public final Button clickButton;
    private final Option<Float> deadzoneOption;

    private float x;
    private float y;

    public Joystick(String label, int xAxis, int yAxis, IJoystickListener listener, Button clickButton, Option<Float> deadzoneOption) {
        this.label = label;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.listener = listener;
        this.clickButton = clickButton;
        this.deadzoneOption = deadzoneOption;
    }

    public void update() {
        x = read(xAxis);
        y = read(yAxis);
        clickButton.update();
    }

    private float read(int axis) {
        float value = listener.getValue(axis);
        return Math.abs(value) < deadzoneOption.value ? 0.0f : value;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
