/*
 * Stand-in for the game's inventory slot: its id and position inside the container.
 */
package net.minecraft.core.player.inventory.slot;

public class Slot {
    public final int id;
    public final int x;
    public final int y;

    public Slot(int id, int x, int y) {
        this.id = id;
        this.x = x;
        this.y = y;
    }
}
