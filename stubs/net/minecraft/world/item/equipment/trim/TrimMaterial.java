/* Stand-in for Minecraft 1.21.11 (Mojang names): a trim material (it names no ingredient since 1.21.5; its assets are left out here). */
package net.minecraft.world.item.equipment.trim;

import net.minecraft.network.chat.Component;

public record TrimMaterial(Component description) {}
