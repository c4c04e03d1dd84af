/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_1263 = Inventory. */
package net.minecraft;

public interface class_1263 {
    /** getStack */
    class_1799 method_5438(int slot);
    /** setStack */
    void method_5447(int slot, class_1799 stack);
    /** removeStack */
    class_1799 method_5434(int slot, int amount);
    /** markDirty */
    void method_5431();
}
