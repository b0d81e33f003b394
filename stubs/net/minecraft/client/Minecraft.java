/*
 * Stand-in for the game itself, which is not rebuilt: just the state the controller code reads
 * and writes.
 */
package net.minecraft.client;

import net.minecraft.client.input.InputType;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.ScaledResolution;

public class Minecraft {
    public ControllerInput controllerInput;
    public final GameSettings gameSettings = new GameSettings();
    public final ScaledResolution resolution = new ScaledResolution();
    public InputType inputType = InputType.KEYBOARD;

    public void setInputType(InputType inputType) {
        this.inputType = inputType;
    }
}
