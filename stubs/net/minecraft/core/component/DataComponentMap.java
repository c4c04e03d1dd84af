/* Stand-in for Minecraft 1.21.11 (Mojang names): the components that a stack holds. */
package net.minecraft.core.component;

import java.util.Set;

public interface DataComponentMap {
    Set<DataComponentType<?>> keySet();
}
