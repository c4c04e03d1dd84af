/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_1661 = PlayerInventory, 36 places. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class class_1661 {
    /** player */
    public final class_1657 field_7546;
    private final List<class_1799> main = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));

    public class_1661(class_1657 player) { this.field_7546 = player; }

    /** size */
    public int method_5439() { return main.size(); }
    /** getStack */
    public class_1799 method_5438(int slot) { return main.get(slot); }

    /** offerOrDrop: tops up stacks of the same item and NBT first, then takes free places; the game drops what is left. */
    public void method_7398(class_1799 stack) {
        for (class_1799 held : main) {
            if (held.method_7960() || held.method_7909() != stack.method_7909() || !Objects.equals(held.method_7969(), stack.method_7969())) continue;
            int moved = Math.min(stack.method_7947(), held.method_7914() - held.method_7947());
            held.method_7933(moved);
            stack.method_7939(stack.method_7947() - moved);
        }
        for (int slot = 0; slot < main.size() && !stack.method_7960(); slot++) {
            if (!main.get(slot).method_7960()) continue;
            main.set(slot, stack.method_7972());
            stack.method_7939(0);
        }
    }
}
