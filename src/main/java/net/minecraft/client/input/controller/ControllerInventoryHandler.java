package net.minecraft.client.input.controller;

/**
 * Inventory handling for one controller; it keeps the controller it serves.
 */
public class ControllerInventoryHandler {
    public final ControllerInput controllerInput;

    public ControllerInventoryHandler(ControllerInput controllerInput) {
        this.controllerInput = controllerInput;
    }
}
