/*
 * Stand-in for Minecraft 1.20 under its production (intermediary) names: class_2378 = Registry. One class here, entries in the order they were registered; a
 * defaulted registry (the item registry) answers an unknown id with its default entry.
 */
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {
    private final class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2378(class_2960 defaultId) { this.defaultId = defaultId; }

    /** get */
    public T method_10223(class_2960 id) { return byId.containsKey(id) || defaultId == null ? byId.get(id) : byId.get(defaultId); }
    /** getId */
    public class_2960 method_10221(T value) { return ids.getOrDefault(value, defaultId); }
    @Override public Iterator<T> iterator() { return byId.values().iterator(); }

    /** register */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }
}
