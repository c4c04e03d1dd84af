/* Stand-in for Minecraft 1.21.11 (Mojang names): the component of an item that can serve as a trim material. */
package net.minecraft.world.item.equipment.trim;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.EitherHolder;

public record ProvidesTrimMaterial(EitherHolder<TrimMaterial> material) {
    public ProvidesTrimMaterial(ResourceKey<TrimMaterial> key) {
        this(new EitherHolder<>(key));
    }
}
