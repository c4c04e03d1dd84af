/* Stand-in for Minecraft 1.21.11 (Mojang names): an item kind and the components that its stacks start with. */
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.equipment.trim.ProvidesTrimMaterial;
import net.minecraft.world.item.equipment.trim.TrimMaterial;

public class Item {
    final Map<DataComponentType<?>, Object> components;

    public Item(Properties properties) {
        this.components = new LinkedHashMap<>(properties.components);
    }

    @Override public String toString() { return BuiltInRegistries.ITEM.getKey(this).toString(); }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64));

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        /**
         * Sets no damage component here, while the game's durability also sets damage to 0.
         */
        public Properties durability(int maxDamage) { return component(DataComponents.MAX_DAMAGE, maxDamage).component(DataComponents.MAX_STACK_SIZE, 1); }
        public Properties trimMaterial(ResourceKey<TrimMaterial> material) { return component(DataComponents.PROVIDES_TRIM_MATERIAL, new ProvidesTrimMaterial(material)); }
    }
}
