package com.evdavel.untrim.mixin;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Targets the grindstone menu's second input slot (anonymous inner class).
@Mixin(targets = "net.minecraft.class_3803$3")
public abstract class GrindstoneBottomSlotMixin {
    // Accepts any non-empty stack in this slot.
    @Inject(method = "method_7680", at = @At("HEAD"), cancellable = true)
    private void untrim$allowBottomItem(class_1799 stack, CallbackInfoReturnable<Boolean> returnable) {
        // Setting a return value at HEAD cancels the method, so vanilla's item check never runs;
        // only empty stacks are refused.
        returnable.setReturnValue(!stack.method_7960());
    }
}
