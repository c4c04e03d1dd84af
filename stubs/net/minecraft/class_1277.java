/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_1277 = SimpleInventory; setting a slot marks it dirty. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1277 implements class_1263 {
    private final List<class_1799> stacks;

    public class_1277(int size) { this.stacks = new ArrayList<>(Collections.nCopies(size, class_1799.field_8037)); }

    @Override public class_1799 method_5438(int slot) { return stacks.get(slot); }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
        method_5431();
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 taken = stacks.get(slot).method_7971(amount);
        if (!taken.method_7960()) method_5431();
        return taken;
    }

    /**
     * Empty here; the game's SimpleInventory markDirty calls each listener added to it.
     */
    @Override public void method_5431() {}
}
