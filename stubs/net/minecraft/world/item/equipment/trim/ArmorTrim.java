/* Stand-in for Minecraft 1.21.11 (Mojang names): an armour trim, a material and a pattern. */
package net.minecraft.world.item.equipment.trim;

import net.minecraft.core.Holder;

public record ArmorTrim(Holder<TrimMaterial> material, Holder<TrimPattern> pattern) {}
