/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_8054 = ArmorTrimMaterial, here only its ingredient (comp_1209). */
package net.minecraft;

public record class_8054(class_6880<class_1792> comp_1209) {}
