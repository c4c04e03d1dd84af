/* Stand-in for Minecraft 1.21.11 (Mojang names): a container of item stacks. */
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack getItem(int slot);
    void setItem(int slot, ItemStack stack);
    ItemStack removeItem(int slot, int amount);
    void setChanged();
}
