/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_2487 = NbtCompound, its keys in the order they were put. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

public final class class_2487 implements class_2520 {
    /**
     * Keys keep their insertion order here; the game's NbtCompound is HashMap-backed, so its key
     * order, and its toString text, need not follow the order of puts.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    /** getString: "" when missing or not a string */
    public String method_10558(String key) { return entries.get(key) instanceof class_2519 string ? string.method_10714() : ""; }
    /** get */
    public class_2520 method_10580(String key) { return entries.get(key); }
    /** put */
    public class_2520 method_10566(String key, class_2520 value) { return entries.put(key, value); }
    /** putString */
    public void method_10582(String key, String value) { entries.put(key, class_2519.method_23256(value)); }
    /** remove */
    public void method_10551(String key) { entries.remove(key); }
    /** getKeys */
    public Set<String> method_10541() { return entries.keySet(); }

    /** copy */
    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value.method_10707()));
        return copy;
    }

    @Override public boolean equals(Object other) { return other instanceof class_2487 compound && compound.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }

    @Override
    public String toString() {
        StringJoiner snbt = new StringJoiner(",", "{", "}");
        entries.forEach((key, value) -> snbt.add((key.matches("[A-Za-z0-9._+-]+") ? key : class_2519.method_23256(key).toString()) + ":" + value));
        return snbt.toString();
    }
}
