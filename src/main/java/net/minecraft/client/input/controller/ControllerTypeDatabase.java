/*
 * Maps a USB vendor id and product id to a controller family with a nested switch: the outer
 * switch picks one of four vendor constants, and the inner one matches that vendor's listed
 * product ids. A listed vendor with an unlisted product leaves its inner switch and ends at
 * UNKNOWN, just like an unlisted vendor. For example, Sony's 0x054C with product 0x1234 gives
 * UNKNOWN.
 */
package net.minecraft.client.input.controller;

/**
 * Picks the controller family from a USB vendor and product id.
 */
public class ControllerTypeDatabase {
    private static final int MICROSOFT = 0x045E;
    private static final int SONY = 0x054C;
    private static final int NINTENDO = 0x057E;
    private static final int VALVE = 0x28DE;

    public static ControllerType getControllerType(int vid, int pid) {
        switch (vid) {
            case MICROSOFT:
                switch (pid) {
                    case 0x028E: case 0x028F: case 0x0719:
                        return ControllerType.XBOX_360;
                    case 0x02D1: case 0x02DD: case 0x02E3: case 0x02EA: case 0x02FD:
                    case 0x0B00: case 0x0B12: case 0x0B13:
                        return ControllerType.XBOX_ONE;
                }
                // Without this break, an unmatched Microsoft product would fall through into the
                // Sony switch and could be classed by Sony's product ids.
                break;
            case SONY:
                switch (pid) {
                    case 0x0268:
                        return ControllerType.PS3;
                    case 0x05C4: case 0x09CC: case 0x0BA0:
                        return ControllerType.PS4;
                    case 0x0CE6: case 0x0DF2:
                        return ControllerType.PS5;
                }
                break;
            case NINTENDO:
                switch (pid) {
                    case 0x2006: case 0x2007: case 0x2009: case 0x200E:
                        return ControllerType.SWITCH;
                }
                break;
            case VALVE:
                switch (pid) {
                    case 0x1102: case 0x1142:
                        return ControllerType.STEAM;
                    case 0x1205:
                        return ControllerType.STEAM_DECK;
                }
                break;
        }
        return ControllerType.UNKNOWN;
    }
}
