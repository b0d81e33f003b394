/*
 * Stand-in for the game's frame timer: seconds since the last frame.
 */
package net.minecraft.core.util.helper;

public class Time {
    public static float delta;
}
