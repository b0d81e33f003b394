package net.minecraft.client.input.controller;

/**
 * Reads the SDL axis with the given index, from -1 to 1.
 */
@FunctionalInterface
public interface IJoystickListener {
    float getValue(int axis);
}
