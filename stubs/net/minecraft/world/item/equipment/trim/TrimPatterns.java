/* Stand-in for Minecraft 1.21.11 (Mojang names): keys of vanilla trim patterns. */
package net.minecraft.world.item.equipment.trim;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class TrimPatterns {
    public static final ResourceKey<TrimPattern> COAST = ResourceKey.create(Registries.TRIM_PATTERN, Identifier.withDefaultNamespace("coast"));

    private TrimPatterns() {}
}
