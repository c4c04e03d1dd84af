package com.evdavel.grindstoneuntrim.mixin;

import com.evdavel.grindstoneuntrim.TrimMetadata;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.GrindstoneMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GrindstoneMenu.class)
public abstract class GrindstoneMenuMixin {
    /**
     * Shows the matched trim's template as the preview. With no match it returns early and the
     * vanilla result is computed unchanged.
     */
    @Inject(method = "createResult", at = @At("HEAD"), cancellable = true)
    private void grindstoneUntrim$createResult(CallbackInfo ci) {
        GrindstoneMenuAccessor acc = (GrindstoneMenuAccessor) this;
        Container inputs = acc.grindstoneUntrim$getRepairSlots();
        Optional<TrimMetadata.Match> match = TrimMetadata.findMatchingTrim(inputs.getItem(0), inputs.getItem(1));
        if (match.isEmpty()) {
            return;
        }

        // The preview is always a single template.
        acc.grindstoneUntrim$getResultSlots().setItem(0, match.get().template().copyWithCount(1));
        ((GrindstoneMenu) (Object) this).broadcastChanges();
        ci.cancel();
    }
}
