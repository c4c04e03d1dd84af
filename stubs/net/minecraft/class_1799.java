/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_1799 = ItemStack, with its NBT. */
package net.minecraft;

public final class class_1799 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799(class_1802.AIR, 0);

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty */
    public boolean method_7960() { return item == class_1802.AIR || count <= 0; }
    /** getItem */
    public class_1792 method_7909() { return method_7960() ? class_1802.AIR : item; }
    /** getNbt */
    public class_2487 method_7969() { return nbt; }
    /** setNbt */
    public void method_7980(class_2487 nbt) { this.nbt = nbt; }
    /** getCount */
    public int method_7947() { return method_7960() ? 0 : count; }
    /** setCount */
    public void method_7939(int count) { this.count = count; }
    /** increment */
    public void method_7933(int amount) { count += amount; }
    /** getMaxCount */
    public int method_7914() { return item.maxCount; }
    /** isDamageable */
    public boolean method_7963() { return item.maxDamage > 0; }
    /** copy, the NBT too */
    public class_1799 method_7972() { return method_46651(count); }

    /** copyWithCount */
    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.method_10707();
        return copy;
    }

    /** split */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_46651(taken);
        count -= taken;
        return part;
    }

    /**
     * Prints the NBT after the count and item; the game's ItemStack prints only the count and
     * item.
     */
    @Override public String toString() { return method_7947() + " " + method_7909() + (nbt == null ? "" : " " + nbt); }
}
