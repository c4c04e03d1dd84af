/* Stand-in for Minecraft 1.21.11 (Mojang names): keys of vanilla trim materials. */
package net.minecraft.world.item.equipment.trim;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Only iron and gold have keys here, while vanilla defines one key for each of its trim materials.
 */
public final class TrimMaterials {
    public static final ResourceKey<TrimMaterial> IRON = ResourceKey.create(Registries.TRIM_MATERIAL, Identifier.withDefaultNamespace("iron"));
    public static final ResourceKey<TrimMaterial> GOLD = ResourceKey.create(Registries.TRIM_MATERIAL, Identifier.withDefaultNamespace("gold"));

    private TrimMaterials() {}
}
