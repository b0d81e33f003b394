/*
 * Stand-in for the game's container screen: its size and the slots it shows.
 */
package net.minecraft.client.gui.container;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.player.inventory.slot.Slot;

public abstract class ScreenContainerAbstract {
    public int xSize;
    public int ySize;
    public final Container inventorySlots = new Container();

    public ScreenContainerAbstract(int xSize, int ySize) {
        this.xSize = xSize;
        this.ySize = ySize;
    }

    public static class Container {
        public final List<Slot> slots = new ArrayList<>();

        /**
         * @return the slot with that id, or null when there is none
         */
        public Slot getSlot(int id) {
            for (Slot slot : slots) {
                if (slot.id == id) {
                    return slot;
                }
            }
            return null;
        }
    }
}
