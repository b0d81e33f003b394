/*
 * Stand-in for the game's settings: only the controller settings this project reads.
 */
package net.minecraft.client.option;

public class GameSettings {
    public final Option<Boolean> controllerSwapAB = new Option<>(false);
    public final Option<Boolean> controllerSwapXY = new Option<>(false);
    public final Option<Boolean> controllerSwapShoulderButtons = new Option<>(false);
    public final Option<Float> controllerDeadzoneLeft = new Option<>(0.1f);
    public final Option<Float> controllerDeadzoneRight = new Option<>(0.1f);
    public final Option<Float> controllerMenuSensitivity = new Option<>(0.5f);
}
