/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_1657 = PlayerEntity, here its world and inventory. */
package net.minecraft;

public class class_1657 {
    private final class_1937 world;
    private final class_1661 inventory = new class_1661(this);

    public class_1657(class_1937 world) { this.world = world; }

    /** getInventory */
    public class_1661 method_31548() { return inventory; }
    /** getEntityWorld */
    public class_1937 method_5770() { return world; }
}
