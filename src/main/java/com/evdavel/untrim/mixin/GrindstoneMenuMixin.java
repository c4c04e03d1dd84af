package com.evdavel.untrim.mixin;

import com.evdavel.untrim.runtime.RuntimeBridge;

import net.minecraft.class_1661;
import net.minecraft.class_3914;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.class_3803")
public abstract class GrindstoneMenuMixin {
    // Hands the player's registries to the bridge, for modded trim materials and patterns.
    @Inject(method = "<init>(ILnet/minecraft/class_1661;Lnet/minecraft/class_3914;)V", at = @At("TAIL"))
    private void untrim$attachRegistries(int syncId, class_1661 playerInventory, class_3914 context, CallbackInfo info) {
        RuntimeBridge.attachRegistryManager(this, playerInventory);
    }

    // Skips the vanilla result computation when the bridge has handled it.
    @Inject(method = "method_16695", at = @At("HEAD"), cancellable = true)
    private void untrim$createResult(CallbackInfo info) {
        // Runs before any vanilla work; a false return leaves vanilla result computation to run
        // unchanged.
        if (RuntimeBridge.updateResult(this)) {
            info.cancel();
        }
    }
}
