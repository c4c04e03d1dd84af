/* Stand-in for Minecraft 1.21.11 (Mojang names): an NBT value; toString gives its SNBT. */
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
