package com.evdavel.grindstoneuntrim.mixin;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Targets the grindstone menu's second input slot (anonymous inner class).
@Mixin(targets = "net.minecraft.world.inventory.GrindstoneMenu$3")
public abstract class GrindstoneBottomSlotMixin {
    // Accepts any non-empty stack, so a trim material can be put in; vanilla's check never runs.
    @Inject(method = "mayPlace", at = @At("HEAD"), cancellable = true)
    private void grindstoneUntrim$allowBottomItem(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(!stack.isEmpty());
    }
}
