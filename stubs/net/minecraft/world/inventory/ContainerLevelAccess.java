/* Stand-in for Minecraft 1.21.11 (Mojang names): where a menu's block stands; the stand-in has no level. */
package net.minecraft.world.inventory;

public interface ContainerLevelAccess {
    ContainerLevelAccess NULL = new ContainerLevelAccess() {};
}
