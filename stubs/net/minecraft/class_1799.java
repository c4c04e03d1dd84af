/* Stand-in for Minecraft 1.20 (production names): ItemStack. */
package net.minecraft;

public final class class_1799 {
    /** isEmpty */
    public boolean method_7960() { return true; }
}
