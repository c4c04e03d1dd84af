/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_1703 = ScreenHandler; no client to send updates to here. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    /** slots */
    public final List<class_1735> field_7761 = new ArrayList<>();

    /** addSlot */
    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    /** getSlot */
    public class_1735 method_7611(int index) { return field_7761.get(index); }
    /** onContentChanged */
    public void method_7609(class_1263 inventory) { method_7623(); }
    /** sendContentUpdates */
    public void method_7623() {}
}
