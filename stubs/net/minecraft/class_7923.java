/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_7923 = Registries, the built-in registries. */
package net.minecraft;

public final class class_7923 {
    /** ITEM */
    public static final class_2378<class_1792> field_41178 = new class_2378<>(new class_2960("minecraft:air"));

    private class_7923() {}
}
