/* Stand-in for Minecraft 1.21.11 (Mojang names): a menu slot over one place of a container. */
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;

    /**
     * Here x and y are dropped, while the game's Slot keeps them as public fields giving its
     * screen position.
     */
    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    public boolean mayPlace(ItemStack stack) { return true; }
    public void onTake(Player player, ItemStack stack) { setChanged(); }
    public ItemStack getItem() { return container.getItem(slot); }
    public ItemStack remove(int amount) { return container.removeItem(slot, amount); }
    public void setChanged() { container.setChanged(); }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }
}
