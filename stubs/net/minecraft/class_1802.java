/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_1802 = Items, the vanilla items that the start and the tests use (fields named by their Yarn names). */
package net.minecraft;

public final class class_1802 {
    public static final class_1792 AIR = register("air", 64, 0);
    public static final class_1792 DIAMOND_CHESTPLATE = register("diamond_chestplate", 1, 528);
    public static final class_1792 IRON_INGOT = register("iron_ingot", 64, 0);
    public static final class_1792 GOLD_INGOT = register("gold_ingot", 64, 0);
    public static final class_1792 COAST_ARMOR_TRIM_SMITHING_TEMPLATE = register("coast_armor_trim_smithing_template", 64, 0);

    private class_1802() {}

    private static class_1792 register(String name, int maxCount, int maxDamage) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft:" + name), new class_1792(maxCount, maxDamage));
    }
}
