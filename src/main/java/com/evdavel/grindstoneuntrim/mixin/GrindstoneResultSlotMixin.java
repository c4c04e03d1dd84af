/*
 * Intercepts taking the grindstone output. When the two input stacks yield a trim match, the top
 * item is replaced by a copy with that trim removed, and one unit of material is refunded. The
 * menu's containers are reached through the accessor. On success the original take handler is
 * cancelled; otherwise it runs unchanged.
 */
package com.evdavel.grindstoneuntrim.mixin;

import com.evdavel.grindstoneuntrim.TrimDataCleaner;
import com.evdavel.grindstoneuntrim.TrimMetadata;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.world.inventory.GrindstoneMenu$4")
public abstract class GrindstoneResultSlotMixin {
    // Synthetic reference from the anonymous result slot to its enclosing menu
    @Shadow
    @Final
    private GrindstoneMenu this$0;

    @Inject(method = "onTake", at = @At("HEAD"), cancellable = true)
    private void grindstoneUntrim$take(Player player, ItemStack output, CallbackInfo ci) {
        GrindstoneMenuAccessor acc = (GrindstoneMenuAccessor) this.this$0;
        Container inputs = acc.grindstoneUntrim$getRepairSlots();

        ItemStack top = inputs.getItem(0);
        ItemStack bottom = inputs.getItem(1);

        Optional<TrimMetadata.Match> selected = TrimMetadata.findMatchingTrim(top, bottom);
        // No match means the early return hands control back to the normal take logic.
        if (selected.isEmpty()) {
            return;
        }

        TrimMetadata.Match match = selected.get();
        // Edits a copy, so the top slot is replaced only when removal succeeds. A false result
        // likewise falls through to the normal take logic.
        ItemStack untrimmed = top.copy();
        if (!TrimDataCleaner.removeMatchedTrim(untrimmed, match)) {
            return;
        }

        inputs.setItem(0, untrimmed);

        // Refund one unit of the material: into the bottom slot if it has room, otherwise to the player's inventory
        ItemStack refunded = bottom.copy();
        // Example: a bottom stack of 5 becomes 6. A full stack of 64 stays at 64, and the single
        // unit goes to the player's inventory instead.
        if (refunded.getCount() < refunded.getMaxStackSize()) {
            refunded.grow(1);
        } else {
            player.getInventory().placeItemBackInInventory(bottom.copyWithCount(1));
        }
        inputs.setItem(1, refunded);

        // Clearing the output, broadcasting, then cancelling keeps the normal take logic from
        // acting on the slots just set.
        acc.grindstoneUntrim$getResultSlots().setItem(0, ItemStack.EMPTY);
        this.this$0.broadcastChanges();
        ci.cancel();
    }
}
