/*
 * Stand-in for one of the game's settings: just its current value.
 */
package net.minecraft.client.option;

public class Option<T> {
    public T value;

    public Option(T value) {
        this.value = value;
    }
}
