/* Stand-in for Minecraft 1.21.11 (Mojang names): the vanilla items that the start and the tests use. */
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.equipment.trim.TrimMaterials;

public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    /**
     * The diamond chestplate gets only durability here, while vanilla also gives it armour
     * attributes and an equippable component.
     */
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new Item.Properties().durability(528));
    public static final Item IRON_INGOT = register("iron_ingot", new Item.Properties().trimMaterial(TrimMaterials.IRON));
    public static final Item GOLD_INGOT = register("gold_ingot", new Item.Properties().trimMaterial(TrimMaterials.GOLD));
    public static final Item COAST_ARMOR_TRIM_SMITHING_TEMPLATE = register("coast_armor_trim_smithing_template", new Item.Properties());

    private Items() {}

    private static Item register(String name, Item.Properties properties) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(name), new Item(properties));
    }
}
