/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_5321 = RegistryKey, here only the keys of registries. */
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 id;

    private class_5321(class_2960 id) { this.id = id; }

    /** ofRegistry */
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 id) { return new class_5321<>(id); }

    @Override public String toString() { return "ResourceKey[minecraft:root / " + id + "]"; }
}
