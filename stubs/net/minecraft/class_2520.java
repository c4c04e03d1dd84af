/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_2520 = NbtElement; toString gives its SNBT. */
package net.minecraft;

public interface class_2520 {
    /** copy */
    class_2520 method_10707();
}
