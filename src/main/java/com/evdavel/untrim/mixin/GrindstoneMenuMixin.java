package com.evdavel.untrim.mixin;

import com.evdavel.untrim.runtime.RuntimeBridge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.class_3803")
public abstract class GrindstoneMenuMixin {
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
