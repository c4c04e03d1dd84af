/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_1792 = Item (the game takes Item.Settings; here the two that matter). */
package net.minecraft;

public class class_1792 {
    final int maxCount;
    final int maxDamage;

    public class_1792(int maxCount, int maxDamage) {
        this.maxCount = maxCount;
        this.maxDamage = maxDamage;
    }

    @Override public String toString() { return class_7923.field_41178.method_10221(this).toString(); }
}
