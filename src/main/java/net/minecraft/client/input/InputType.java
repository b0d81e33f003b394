package net.minecraft.client.input;

/**
 * Which device the game takes its input from.
 */
public enum InputType {
    CONTROLLER, KEYBOARD
}
