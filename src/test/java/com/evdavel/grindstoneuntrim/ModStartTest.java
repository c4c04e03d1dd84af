/*
 * Checks that the accessor mixin is applied to GrindstoneMenu: slots 0 and 2 must sit on the very
 * containers the accessor returns.
 */
package com.evdavel.grindstoneuntrim;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.evdavel.grindstoneuntrim.mixin.GrindstoneMenuAccessor;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void loaderAppliesTheModsMixinConfigsToTheMenu() {
        GrindstoneMenu menu = new GrindstoneMenu(0, new Player().getInventory());
        ItemStack armour = new ItemStack(Items.DIAMOND_CHESTPLATE);
        menu.getSlot(0).set(armour);

        // Casting through Object gets past javac, which sees no relation between GrindstoneMenu
        // and the accessor interface.
        GrindstoneMenuAccessor accessor = (GrindstoneMenuAccessor) (Object) menu;
        assertSame(armour, accessor.grindstoneUntrim$getRepairSlots().getItem(0));
        assertSame(menu.getSlot(2).container, accessor.grindstoneUntrim$getResultSlots());
    }
}
