/*
 * Stand-in for the game's scaled screen size, fixed at 427 x 240.
 */
package net.minecraft.client.render;

public class ScaledResolution {
    public int getScaledWidthScreenCoords() {
        return 427;
    }

    public int getScaledHeightScreenCoords() {
        return 240;
    }
}
