/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_7924 = RegistryKeys. */
package net.minecraft;

public final class class_7924 {
    /** TRIM_MATERIAL */
    public static final class_5321<class_2378<class_8054>> field_42083 = class_5321.method_29180(new class_2960("minecraft:trim_material"));
    /** TRIM_PATTERN */
    public static final class_5321<class_2378<class_8056>> field_42082 = class_5321.method_29180(new class_2960("minecraft:trim_pattern"));

    private class_7924() {}
}
