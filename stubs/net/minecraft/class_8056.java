/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_8056 = ArmorTrimPattern, here only its template item (comp_1214). */
package net.minecraft;

public record class_8056(class_6880<class_1792> comp_1214) {}
