package net.minecraft.client.input.controller;

/**
 * Tells whether the control with the given SDL index is pressed.
 */
@FunctionalInterface
public interface IButtonListener {
    boolean isPressed(int index);
}
