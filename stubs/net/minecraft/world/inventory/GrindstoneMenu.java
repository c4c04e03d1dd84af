/*
 * Stand-in for Minecraft 1.21.11 (Mojang names): the grindstone menu. Anonymous classes in the game's order: $1 the
 * input container, $2 and $3 the input slots, $4 the result slot. Only the game's plain rules
 * are played: the inputs take damageable items, one input gives its copy, two give nothing.
 */
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class GrindstoneMenu extends AbstractContainerMenu {
    private final Container resultSlots = new SimpleContainer(1);
    final Container repairSlots = new SimpleContainer(2) {
        @Override
        public void setChanged() {
            super.setChanged();
            GrindstoneMenu.this.slotsChanged(this);
        }
    };
    private final ContainerLevelAccess access;

    public GrindstoneMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    /**
     * The inventory argument is ignored here, so the menu holds only these three slots; the game's
     * menu also adds the player's 36 inventory slots after them.
     */
    public GrindstoneMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(containerId);
        this.access = access;
        addSlot(new Slot(repairSlots, 0, 49, 19) {
            // The game's input slots also accept enchanted items that are not damageable.
            @Override public boolean mayPlace(ItemStack stack) { return stack.isDamageableItem(); }
        });
        addSlot(new Slot(repairSlots, 1, 49, 40) {
            @Override public boolean mayPlace(ItemStack stack) { return stack.isDamageableItem(); }
        });
        addSlot(new Slot(resultSlots, 0, 129, 34) {
            @Override public boolean mayPlace(ItemStack stack) { return false; }

            @Override
            public void onTake(Player player, ItemStack stack) {
                GrindstoneMenu.this.repairSlots.setItem(0, ItemStack.EMPTY);
                GrindstoneMenu.this.repairSlots.setItem(1, ItemStack.EMPTY);
            }
        });
    }

    @Override
    public void slotsChanged(Container container) {
        super.slotsChanged(container);
        if (container == repairSlots) createResult();
    }

    private void createResult() {
        ItemStack top = repairSlots.getItem(0);
        ItemStack bottom = repairSlots.getItem(1);
        resultSlots.setItem(0, top.isEmpty() == bottom.isEmpty() ? ItemStack.EMPTY : (top.isEmpty() ? bottom : top).copy());
        broadcastChanges();
    }
}
