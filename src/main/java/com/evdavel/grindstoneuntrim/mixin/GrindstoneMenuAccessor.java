/*
 * Exposes the grindstone menu's private input and result containers, so other mixins can read and
 * replace their items directly.
 */
package com.evdavel.grindstoneuntrim.mixin;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.GrindstoneMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(GrindstoneMenu.class)
public interface GrindstoneMenuAccessor {
    @Accessor("repairSlots")
    Container grindstoneUntrim$getRepairSlots();

    @Accessor("resultSlots")
    Container grindstoneUntrim$getResultSlots();
}
