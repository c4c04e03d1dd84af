/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_5455 = DynamicRegistryManager, holding the trim material and trim pattern registries. */
package net.minecraft;

import java.util.Map;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = Map.of(
            class_7924.field_42083, new class_2378<class_8054>(null),
            class_7924.field_42082, new class_2378<class_8056>(null));

    /** get */
    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) { return (class_2378<E>) registries.get(key); }
}
