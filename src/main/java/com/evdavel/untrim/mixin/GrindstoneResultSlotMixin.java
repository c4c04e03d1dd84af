package com.evdavel.untrim.mixin;

import com.evdavel.untrim.runtime.RuntimeBridge;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Targets the grindstone menu's result slot (anonymous inner class).
@Mixin(targets = "net.minecraft.class_3803$4")
public abstract class GrindstoneResultSlotMixin {
    // Skips the vanilla take handling when the bridge has handled it.
    @Inject(method = "method_7667", at = @At("HEAD"), cancellable = true)
    private void untrim$take(class_1657 player, class_1799 stack, CallbackInfo info) {
        // Only the slot and player reach the bridge, not the taken stack; a false return lets
        // vanilla take handling run unchanged.
        if (RuntimeBridge.takeResult(this, player)) {
            info.cancel();
        }
    }
}
