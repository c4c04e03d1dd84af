/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_2499 = NbtList. */
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public final class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();

    @Override public class_2520 get(int index) { return elements.get(index); }
    @Override public class_2520 set(int index, class_2520 element) { return elements.set(index, element); }
    /**
     * Accepts an element of any type here, while the game's NbtList holds a single element type
     * and rejects elements of another.
     */
    @Override public void add(int index, class_2520 element) { elements.add(index, element); }
    @Override public class_2520 remove(int index) { return elements.remove(index); }
    @Override public int size() { return elements.size(); }

    /** copy */
    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 element : elements) copy.add(element.method_10707());
        return copy;
    }

    @Override
    public String toString() {
        StringJoiner snbt = new StringJoiner(",", "[", "]");
        for (class_2520 element : elements) snbt.add(element.toString());
        return snbt.toString();
    }
}
