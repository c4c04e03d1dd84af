/*
 * Strips armor trim data from an item stack, either from a data component or from the stack's
 * custom NBT data, given a match that says where the trim sits. removeMatchedTrim dispatches on
 * the match kind. Component collections go through removeComponentIndex, which handles a plain
 * list of ArmorTrim directly and otherwise recurses through removeIndexFromValue into lists, sets,
 * arrays and wrapper getters found by reflection, rebuilding each wrapper with rebuildWrapper.
 * Custom data paths go through removeAtPath inside CustomData.update. Removals work on copies that
 * are then written back, and a container left empty is removed rather than stored.
 */
package com.evdavel.grindstoneuntrim;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.RecordComponent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.equipment.trim.ArmorTrim;

public final class TrimDataCleaner {
    private TrimDataCleaner() {
    }

    /**
     * Remove one detected {@link TrimMetadata.Match match}:
     * <ul>
     *   <li>{@code COMPONENT_COLLECTION} - remove the element at the
     *       detected index from the component's container.</li>
     *   <li>{@code COMPONENT_SINGLE} - clear the component.</li>
     *   <li>{@code CUSTOM_DATA_LIST} - remove the element at the
     *       detected path.</li>
     *   <li>{@code CUSTOM_DATA_SINGLE} - clear the key.</li>
     * </ul>
     * Returns {@code true} if something was removed.
     */
    public static boolean removeMatchedTrim(ItemStack stack, TrimMetadata.Match match) {
        // A null match means nothing was detected, so nothing is removed.
        if (match == null) {
            return false;
        }

        return switch (match.kind()) {
            case COMPONENT_COLLECTION ->
                    removeComponentIndex(stack, match.componentType(), match.index());
            // Clearing a single-valued component is reported as a removal even if the component
            // was already absent.
            case COMPONENT_SINGLE -> {
                removeUnchecked(stack, match.componentType());
                yield true;
            }
            case CUSTOM_DATA_LIST, CUSTOM_DATA_SINGLE ->
                    removeCustomDataPath(stack, match.nbtPath());
        };
    }

    /**
     * Remove the element at {@code index} from a component value. Handles
     * a plain list of armor trims as well as other container and wrapper
     * shapes.
     */
    private static boolean removeComponentIndex(
            ItemStack stack, DataComponentType<?> type, int index) {
        Object value = getUnchecked(stack, type);

        // Every element is an ArmorTrim here, so the list is copied into a typed list; an empty
        // list also takes this path, because allMatch is true on empty, and then fails the index
        // check.
        if (value instanceof List<?> existing
                && existing.stream().allMatch(entry -> entry instanceof ArmorTrim)) {
            if (index < 0 || index >= existing.size()) {
                return false;
            }

            ArrayList<ArmorTrim> trims = new ArrayList<>();
            for (Object entry : existing) {
                trims.add((ArmorTrim) entry);
            }
            trims.remove(index);

            // When the last trim goes, both the list component and the top-level TRIM component
            // are cleared, so neither keeps a trim.
            if (trims.isEmpty()) {
                removeUnchecked(stack, type);
                stack.remove(DataComponents.TRIM);
            } else {
                setUnchecked(stack, type, trims);
                // TRIM is kept in step with the list by setting it to the list's last element;
                // e.g. removing index 0 of [a, b, c] leaves [b, c] and TRIM = c.
                stack.set(DataComponents.TRIM, trims.getLast());
            }
            return true;
        }

        // Other shapes go through the generic recursive removal, which returns a copy rather than
        // changing the stored value.
        Mutation mutation = removeIndexFromValue(value, index);
        if (!mutation.changed()) {
            return false;
        }

        // An emptied container, or a null result, removes the component instead of storing an
        // empty value.
        if (mutation.value() == null || isEmptyValue(mutation.value())) {
            removeUnchecked(stack, type);
        } else {
            setUnchecked(stack, type, mutation.value());
        }
        return true;
    }

    /** Recursively remove the {@code index}-th element from a list, set, collection, array or wrapper. */
    private static Mutation removeIndexFromValue(Object value, int index) {
        // Null values and negative indices are rejected up front, so the branches below only check
        // the upper bound.
        if (value == null || index < 0) {
            return Mutation.unchanged(value);
        }

        if (value instanceof List<?> list) {
            if (index >= list.size()) {
                return Mutation.unchanged(value);
            }
            // Copying leaves the component's stored value untouched until the caller writes the
            // result back.
            ArrayList<Object> copy = new ArrayList<>(list);
            copy.remove(index);
            return new Mutation(true, copy);
        }

        if (value instanceof Set<?> set) {
            if (index >= set.size()) {
                return Mutation.unchanged(value);
            }
            // Sets have no index, so iteration order defines it, and LinkedHashSet keeps that
            // order in the copy; e.g. index 1 of a set iterating x, y, z removes y.
            LinkedHashSet<Object> copy = new LinkedHashSet<>(set);
            Object target = new ArrayList<>(copy).get(index);
            copy.remove(target);
            return new Mutation(true, copy);
        }

        // Any other collection is flattened to a list, so the result type may differ from the
        // input type.
        if (value instanceof Collection<?> col) {
            if (index >= col.size()) {
                return Mutation.unchanged(value);
            }
            ArrayList<Object> copy = new ArrayList<>(col);
            copy.remove(index);
            return new Mutation(true, copy);
        }

        if (value.getClass().isArray()) {
            int len = Array.getLength(value);
            if (index >= len) {
                return Mutation.unchanged(value);
            }
            // The new array keeps the element type and is one shorter; e.g. len 4 and index 1 copy
            // element 0, then elements 2..3 into positions 1..2.
            Object copy = Array.newInstance(value.getClass().getComponentType(), len - 1);
            if (index > 0) {
                System.arraycopy(value, 0, copy, 0, index);
            }
            if (index < len - 1) {
                System.arraycopy(value, index + 1, copy, index, len - index - 1);
            }
            return new Mutation(true, copy);
        }

        // Wrapper object. Enumerate no-arg getters whose
        // name suggests the trim collection.
        for (Method method : value.getClass().getMethods()) {
            if (method.getParameterCount() != 0) {
                continue;
            }
            String n = method.getName().toLowerCase(Locale.ROOT);
            // Only getters whose name contains "trims" or "layers", or is exactly "entries" or
            // "values", are tried, in whatever order getMethods returns them.
            if (!n.contains("trims")
                    && !n.contains("layers")
                    && !n.equals("entries")
                    && !n.equals("values")) {
                continue;
            }

            try {
                Object nested = method.invoke(value);
                // Recursing peels nested wrappers layer by layer; the first getter whose nested
                // value changes and whose wrapper can be rebuilt wins.
                Mutation m = removeIndexFromValue(nested, index);
                if (!m.changed()) {
                    continue;
                }

                Object rebuilt = rebuildWrapper(value, m.value());
                if (rebuilt != null) {
                    return new Mutation(true, rebuilt);
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // Try next getter.
            }
        }

        // With no usable getter or no rebuildable wrapper, the value is returned as is and no
        // change is reported.
        return Mutation.unchanged(value);
    }

    /** Clone a wrapper record or class, substituting the nested value. */
    private static Object rebuildWrapper(Object original, Object replacement) {
        // Returns null when no way to build a copy is found, and the caller then moves on to its
        // next getter.
        Class<?> wrapper = original.getClass();

        if (wrapper.isRecord()) {
            try {
                RecordComponent[] components = wrapper.getRecordComponents();
                Object[] args = new Object[components.length];
                Class<?>[] types = new Class[components.length];
                boolean replaced = false;

                for (int i = 0; i < components.length; i++) {
                    types[i] = components[i].getType();
                    Object current = components[i].getAccessor().invoke(original);

                    // Only the first record component whose type accepts the replacement is
                    // substituted; the others are passed through from their accessors to the
                    // canonical constructor.
                    if (!replaced && replacement != null
                            && types[i].isAssignableFrom(replacement.getClass())) {
                        args[i] = replacement;
                        replaced = true;
                    } else {
                        args[i] = current;
                    }
                }

                // If no component accepts the replacement, or reflection fails, the search falls
                // through to single-argument constructors.
                if (replaced) {
                    Constructor<?> c = wrapper.getDeclaredConstructor(types);
                    c.setAccessible(true);
                    return c.newInstance(args);
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
        }

        for (Constructor<?> c : wrapper.getDeclaredConstructors()) {
            if (c.getParameterCount() != 1) {
                continue;
            }
            Class<?> p = c.getParameterTypes()[0];

            // A null replacement goes to the first one-argument constructor; otherwise the
            // parameter type must accept the replacement's class.
            if (replacement == null || p.isAssignableFrom(replacement.getClass())) {
                try {
                    c.setAccessible(true);
                    return c.newInstance(replacement);
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                }
            }
        }

        return null;
    }

    /** Remove the NBT element at {@code path}. */
    private static boolean removeCustomDataPath(ItemStack stack, List<Object> path) {
        if (path == null || path.isEmpty()) {
            return false;
        }

        // A one-element array lets the lambda report whether the path was removed, because locals
        // it captures must be effectively final.
        boolean[] changed = { false };
        CustomData.update(DataComponents.CUSTOM_DATA, stack, root ->
                changed[0] = removeAtPath(root, path, 0));
        return changed[0];
    }

    /**
     * Walks the path one step per depth: String steps index into compounds and Integer steps into
     * lists. A step of the wrong type for the current tag, an absent key or an index out of range
     * ends the walk with false.
     */
    private static boolean removeAtPath(Tag current, List<Object> path, int depth) {
        if (depth >= path.size()) {
            return false;
        }

        Object step = path.get(depth);

        if (current instanceof CompoundTag compound && step instanceof String key) {
            Tag child = compound.get(key);
            if (child == null) {
                return false;
            }

            if (depth == path.size() - 1) {
                compound.remove(key);
                return true;
            }

            boolean changed = removeAtPath(child, path, depth + 1);
            // Parents left empty by the removal are pruned on the way back up; e.g. path ["trims",
            // 0] on {trims:[t]} removes t and then the empty trims key.
            if (changed && child instanceof CompoundTag c && c.isEmpty()) {
                compound.remove(key);
            }
            if (changed && child instanceof ListTag l && l.isEmpty()) {
                compound.remove(key);
            }
            return changed;
        }

        if (current instanceof ListTag list && step instanceof Integer index) {
            if (index < 0 || index >= list.size()) {
                return false;
            }

            if (depth == path.size() - 1) {
                // The cast selects remove(int), removing by position rather than by object.
                list.remove((int) index);
                return true;
            }

            Tag child = list.get(index);
            boolean changed = removeAtPath(child, path, depth + 1);
            // The same pruning applies inside lists, which shifts later elements down by one.
            if (changed && child instanceof CompoundTag c && c.isEmpty()) {
                list.remove((int) index);
            }
            if (changed && child instanceof ListTag l && l.isEmpty()) {
                list.remove((int) index);
            }
            return changed;
        }

        return false;
    }

    /** Remove only the top-level trim component. */
    public static void removeFirstTrimData(ItemStack stack) {
        // Only the single TRIM component is cleared; list-valued trim components and custom data
        // are left as they are.
        stack.remove(DataComponents.TRIM);
    }

    /** Remove trim data; currently the same as {@link #removeFirstTrimData}. */
    public static void removeAllTrimData(ItemStack stack) {
        removeFirstTrimData(stack);
    }

    /**
     * Only empty collections, maps and arrays count as empty; wrappers and null return false, and
     * the caller checks null separately.
     */
    private static boolean isEmptyValue(Object value) {
        if (value instanceof Collection<?> col) {
            return col.isEmpty();
        }
        if (value instanceof Map<?, ?> map) {
            return map.isEmpty();
        }
        return value != null && value.getClass().isArray()
                && Array.getLength(value) == 0;
    }

    /** Read a component whose value type is not known statically. */
    @SuppressWarnings("unchecked")
    private static Object getUnchecked(ItemStack s, DataComponentType<?> t) {
        // The cast lets a wildcard component type use ItemStack's typed accessors; the value's
        // actual type is not checked here.
        return s.get((DataComponentType<Object>) t);
    }

    /** Write a component whose value type is not known statically. */
    @SuppressWarnings("unchecked")
    private static void setUnchecked(ItemStack s, DataComponentType<?> t, Object v) {
        s.set((DataComponentType<Object>) t, v);
    }

    /** Remove a component whose value type is not known statically. */
    @SuppressWarnings("unchecked")
    private static void removeUnchecked(ItemStack s, DataComponentType<?> t) {
        s.remove((DataComponentType<Object>) t);
    }

    /** Immutable result of a removal attempt on a value tree. */
    private record Mutation(boolean changed, Object value) {
        static Mutation unchanged(Object v) {
            return new Mutation(false, v);
        }
    }
}
