/* Stand-in for Minecraft 1.21.11 (Mojang names): a trim pattern (it names no template item since 1.21.5). */
package net.minecraft.world.item.equipment.trim;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public record TrimPattern(Identifier assetId, Component description, boolean decal) {}
