/* Stand-in for Minecraft 1.21.11 (Mojang names): a player, here only its inventory. */
package net.minecraft.world.entity.player;

public class Player {
    private final Inventory inventory = new Inventory(this);

    public Inventory getInventory() { return inventory; }
}
