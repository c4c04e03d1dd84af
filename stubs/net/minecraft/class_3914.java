/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_3914 = ScreenHandlerContext; the stand-in has no world position. */
package net.minecraft;

public interface class_3914 {
    /** EMPTY */
    class_3914 field_17304 = new class_3914() {};
}
