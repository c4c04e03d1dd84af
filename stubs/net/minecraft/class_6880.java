/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_6880 = RegistryEntry. */
package net.minecraft;

public interface class_6880<T> {
    /** value */
    T comp_349();

    /** of: a direct entry */
    static <T> class_6880<T> method_40223(T value) { return new class_6881<>(value); }

    record class_6881<T>(T comp_349) implements class_6880<T> {}
}
