/*
 * Names the controller families, each with a button layout, an asset name and a printable name,
 * and picks a family for a gamepad from its vendor and device ids through ControllerTypeDatabase.
 */
package net.minecraft.client.input.controller;

import net.minecraft.client.input.sdl.SDLGamepad;

public enum ControllerType {
    /**
     * Unrecognised pads share the Xbox layout and the xbox_360 asset, so they appear like an Xbox
     * 360 controller.
     */
    UNKNOWN(Layout.XBOX, "xbox_360", "UNKNOWN"),
    XBOX_360(Layout.XBOX, "xbox_360", "XBOX 360"),
    XBOX_ONE(Layout.XBOX, "xbox_one", "XBOX ONE"),
    PS3(Layout.PLAYSTATION, "ps3", "PLAYSTATION 3"),
    PS4(Layout.PLAYSTATION, "ps4", "PLAYSTATION 4"),
    PS5(Layout.PLAYSTATION, "ps5", "PLAYSTATION 5"),
    SWITCH(Layout.NINTENDO, "switch", "NINTENDO SWITCH"),
    STEAM(Layout.XBOX, "steam", "STEAM CONTROLLER"),
    STEAM_DECK(Layout.STEAM_DECK, "steam_deck", "STEAM DECK"),
    ;

    private final Layout layout;
    private final String assetName;
    private final String printableName;

    ControllerType(Layout layout, String assetName, String printableName) {
        this.layout = layout;
        this.assetName = assetName;
        this.printableName = printableName;
    }

    public static ControllerType fromController(SDLGamepad controller) {
        int vid = controller.getVendorId();
        int pid = controller.getDeviceId();

        // The vendor and device id pair is the lookup key, and whatever the database returns is
        // passed back unchanged.
        return ControllerTypeDatabase.getControllerType(vid, pid);
    }

    public Layout getLayout() {
        return this.layout;
    }

    public String getAssetName() {
        return this.assetName;
    }

    /**
     * @return The printable name (e.g. PLAYSTATION 4)
     */
    public String getPrintableName() {
        return this.printableName;
    }

    public enum Layout {
        XBOX, PLAYSTATION, NINTENDO, STEAM_DECK
    }

}
