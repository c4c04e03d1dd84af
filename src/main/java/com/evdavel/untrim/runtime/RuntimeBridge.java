/*
 * Removes a trim record from an item's NBT in a two-input menu and shows the matching smithing
 * template as the result. updateResult previews the template in the output slot when input slot 0
 * holds a trimmed item and slot 1 holds that trim's material. takeResult then strips the record
 * from a copy of the item and gives one unit of material back. Every game object is reached by
 * reflection: field, staticField and call try each listed name in turn and yield null on failure.
 * attachRegistryManager stores a registry manager per menu; without it, material and template
 * lookup fall back to a built-in map and id guessing.
 */
package com.evdavel.untrim.runtime;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;

public final class RuntimeBridge {
    private RuntimeBridge() {}

    /**
     * Keyed weakly by menu, so an entry can be dropped once its menu is no longer strongly
     * referenced; the synchronized wrapper serializes concurrent put and get on the WeakHashMap.
     */
    private static final Map<Object, Object> REGISTRY_MANAGERS = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Follows inventory to player, then player to world, then world to registry manager, and
     * stores the manager for this menu; a null anywhere in that chain leaves the map untouched, so
     * later lookups use the fallbacks.
     */
    public static void attachRegistryManager(Object menu, Object playerInventory) {
        if (menu == null || playerInventory == null) return;
        Object world = call(field(playerInventory, "field_7546", "player"), new String[]{"method_5770", "getEntityWorld", "getWorld"});
        Object manager = call(world, new String[]{"method_30349", "getRegistryManager"});
        if (manager != null) REGISTRY_MANAGERS.put(menu, manager);
    }

    /**
     * Reads the slot index through a getter and falls back to a field; only index 1, the material
     * slot read by updateResult and takeResult, gives true, and a missing or non-numeric index
     * gives false.
     */
    public static boolean isBottomInputSlot(Object slot) {
        if (slot == null) return false;
        Object index = call(slot, new String[]{"method_34266", "getContainerSlot", "getIndex"});
        if (!(index instanceof Number)) index = field(slot, "field_7875", "slot");
        return index instanceof Number number && number.intValue() == 1;
    }

    /**
     * Returns false and leaves the output untouched on every failed check, so a result shown
     * earlier is not cleared here.
     */
    public static boolean updateResult(Object menu) {
        Object input = field(menu, "field_16772", "repairSlots", "input");
        Object output = field(menu, "field_16773", "resultSlots", "result");
        if (input == null || output == null) return false;
        Object item = getStack(input, 0);
        Object material = getStack(input, 1);
        if (isEmpty(item) || isEmpty(material)) return false;
        Match match = findMatch(menu, item, material);
        if (match == null) return false;
        Object template = templateStack(menu, match.patternId);
        if (isEmpty(template)) return false;
        // The template is copied with a count of 1, so the result is always a single template
        // whatever stack the lookup returned.
        setStack(output, 0, copyWithCount(template, 1));
        // The output is marked changed before the broadcast so the broadcast carries the new
        // result.
        changed(output);
        broadcast(menu);
        return true;
    }

    /**
     * The slot does not hold its menu directly, so outerMenu finds it; the match is then
     * recomputed from the current inputs instead of reusing the one from updateResult.
     */
    public static boolean takeResult(Object resultSlot, Object player) {
        Object owner = outerMenu(resultSlot);
        if (owner == null) return false;
        Object input = field(owner, "field_16772", "repairSlots", "input");
        Object output = field(owner, "field_16773", "resultSlots", "result");
        if (input == null || output == null) return false;
        Object item = getStack(input, 0);
        Object material = getStack(input, 1);
        Match match = findMatch(owner, item, material);
        if (match == null) return false;

        // Works on a copy, so the item in slot 0 is left as it was when removal fails.
        Object cleaned = copy(item);
        // When the record cannot be removed, only the output is cleared and the inputs stay
        // unchanged; true is still returned.
        if (!removeMatch(cleaned, match)) {
            setStack(output, 0, emptyStack());
            changed(output);
            broadcast(owner);
            return true;
        }

        // The material is not consumed: one unit is added back to slot 1. Example: 3 iron ingots
        // with a max of 64 become 4; a full stack of 64 stays as is, and one extra ingot goes to
        // the player instead.
        Object remaining = copy(material);
        setStack(input, 0, cleaned);
        if (count(remaining) < maxCount(remaining)) {
            grow(remaining, 1);
            setStack(input, 1, remaining);
        } else {
            refundExtraToPlayer(player, material);
        }
        setStack(output, 0, emptyStack());
        changed(input);
        changed(output);
        broadcast(owner);
        return true;
    }

    /**
     * Search order matters: if the tag holds any list containing a trim record, only those lists
     * are searched, and null comes back when none matches, without trying the top-level Trim or
     * other compounds. Otherwise the top-level Trim is tried, then every other nested trim
     * compound. The first match in traversal order wins.
     */
    private static Match findMatch(Object menu, Object stack, Object material) {
        Object tag = call(stack, new String[]{"method_7969", "getNbt", "getTag"});
        if (tag == null) return null;
        String materialItemId = itemId(material);
        if (materialItemId == null) return null;

        List<ListRecord> lists = new ArrayList<>();
        // The identity map marks visited nodes, so a node reachable by two paths is walked only
        // once.
        collectTrimLists(tag, new ArrayList<>(), lists, new IdentityHashMap<>());
        if (!lists.isEmpty()) {
            for (ListRecord list : lists) {
                for (int i = 0; i < listSize(list.list); i++) {
                    TrimRecord record = readTrimRecord(listGet(list.list, i));
                    if (record == null || !exactMaterial(menu, record.materialId, material, materialItemId)) continue;
                    // The path locates the entry from the tag root; for example, a list under key
                    // "x" matched at index 2 gives ["x", 2].
                    List<Object> path = new ArrayList<>(list.path);
                    path.add(i);
                    return new Match(record.materialId, record.patternId, path, list.list, i, true);
                }
            }
            return null;
        }

        TrimRecord direct = readTrimRecord(compoundGet(tag, "Trim"));
        if (direct != null && exactMaterial(menu, direct.materialId, material, materialItemId)) {
            return new Match(direct.materialId, direct.patternId, new ArrayList<>(List.of("Trim")), null, -1, false);
        }

        // Fallback: any nested compound that reads as a trim record, except the top-level Trim checked above.
        List<SingleRecord> singles = new ArrayList<>();
        collectSingleTrimRecords(tag, new ArrayList<>(), singles, new IdentityHashMap<>());
        for (SingleRecord single : singles) {
            // Skips the top-level Trim, which was already tested and rejected above.
            if (single.path.size() == 1 && "Trim".equals(single.path.get(0))) continue;
            if (exactMaterial(menu, single.record.materialId, material, materialItemId)) {
                return new Match(single.record.materialId, single.record.patternId, new ArrayList<>(single.path), null, -1, false);
            }
        }
        return null;
    }

    /**
     * If a registry manager is stored and knows the material id, the trim material's ingredient
     * item must equal the stack's item, and the id rules below are not used even when that test
     * fails. Otherwise the built-in map decides. For example, "minecraft:iron" expects item
     * "minecraft:iron_ingot", while an unmapped id must equal the item id itself.
     */
    private static boolean exactMaterial(Object menu, String materialId, Object material, String materialItemId) {
        if (materialId == null || materialItemId == null) return false;
        Object manager = REGISTRY_MANAGERS.get(menu);
        if (manager != null) {
            Object key = staticField("net.minecraft.class_7924", "field_42083", "TRIM_MATERIAL");
            Object registry = call(manager, new String[]{"method_30530", "get"}, key);
            Object holder = registry == null ? null : registryGet(registry, materialId);
            if (holder != null) {
                // The ingredient may be wrapped in holders or an Optional; unwrapHolder peels them
                // down to the item.
                Object value = unwrapHolder(call(holder, new String[]{"comp_1209", "ingredient", "getIngredient"}));
                Object materialItem = call(material, new String[]{"method_7909", "getItem"});
                return value != null && materialItem != null && (value == materialItem || value.equals(materialItem));
            }
        }
        String expected = VANILLA_MATERIAL_ITEMS.get(materialId);
        return expected != null ? expected.equals(materialItemId) : materialId.equals(materialItemId);
    }

    /**
     * For list matches, removes the entry at match.index from the list at the path minus its last
     * step, then re-syncs the top-level Trim. Otherwise removes the last path step from its parent
     * compound or list. False means nothing was removed.
     */
    private static boolean removeMatch(Object stack, Match match) {
        Object tag = call(stack, new String[]{"method_7969", "getNbt", "getTag"});
        if (tag == null || match.path.isEmpty()) return false;
        if (match.fromList) {
            // The list is found again by path inside this stack's tag instead of taken from
            // match.list, which came from the stack passed to findMatch.
            Object list = navigate(tag, match.path.subList(0, match.path.size() - 1));
            if (list == null || match.index < 0 || match.index >= listSize(list)) return false;
            listRemove(list, match.index);
            synchronizeVanillaTrim(tag, list);
            return true;
        }

        Object parent = navigate(tag, match.path.subList(0, match.path.size() - 1));
        Object key = match.path.get(match.path.size() - 1);
        if (parent == null) return false;
        if (key instanceof String name && isCompound(parent)) {
            if (compoundGet(parent, name) == null) return false;
            compoundRemove(parent, name);
            return true;
        }
        if (key instanceof Integer index && isList(parent)) {
            if (index < 0 || index >= listSize(parent)) return false;
            listRemove(parent, index);
            return true;
        }
        return false;
    }

    private static void synchronizeVanillaTrim(Object tag, Object list) {
        // Mirror the last remaining trim entry of the list into the top-level Trim tag, or drop it if none is left.
        Object lastTrim = null;
        // Scans from the end, so the last remaining valid record wins.
        for (int i = listSize(list) - 1; i >= 0; i--) {
            Object record = listGet(list, i);
            if (readTrimRecord(record) != null) {
                lastTrim = record;
                break;
            }
        }
        if (lastTrim == null) {
            compoundRemove(tag, "Trim");
        } else {
            // A copy keeps the top-level Trim and the list entry from being one shared object; if
            // copying fails, the entry itself is stored.
            Object copied = call(lastTrim, new String[]{"method_10707", "copy"});
            compoundPut(tag, "Trim", copied == null ? lastTrim : copied);
        }
    }

    /**
     * Depth-first walk that records each list holding at least one trim record, then keeps
     * descending so nested lists are found too. The path is one shared stack: each push is popped
     * after the recursive call, and only snapshots are stored.
     */
    private static void collectTrimLists(Object node, List<Object> path, List<ListRecord> out, IdentityHashMap<Object, Boolean> seen) {
        if (node == null || seen.put(node, Boolean.TRUE) != null) return;
        if (isList(node)) {
            boolean found = false;
            for (int i = 0; i < listSize(node); i++) {
                if (readTrimRecord(listGet(node, i)) != null) { found = true; break; }
            }
            if (found) out.add(new ListRecord(node, new ArrayList<>(path)));
            for (int i = 0; i < listSize(node); i++) {
                path.add(i); collectTrimLists(listGet(node, i), path, out, seen); path.remove(path.size() - 1);
            }
        } else if (isCompound(node)) {
            for (String key : compoundKeys(node)) {
                path.add(key); collectTrimLists(compoundGet(node, key), path, out, seen); path.remove(path.size() - 1);
            }
        }
    }

    /**
     * Same walk as collectTrimLists, but records compounds that read as trim records; the
     * empty-path check leaves out the root tag itself, and a record's own children are still
     * searched.
     */
    private static void collectSingleTrimRecords(Object node, List<Object> path, List<SingleRecord> out, IdentityHashMap<Object, Boolean> seen) {
        if (node == null || seen.put(node, Boolean.TRUE) != null) return;
        if (isCompound(node)) {
            TrimRecord record = readTrimRecord(node);
            if (record != null && !path.isEmpty()) out.add(new SingleRecord(new ArrayList<>(path), record));
            for (String key : compoundKeys(node)) {
                path.add(key); collectSingleTrimRecords(compoundGet(node, key), path, out, seen); path.remove(path.size() - 1);
            }
        } else if (isList(node)) {
            for (int i = 0; i < listSize(node); i++) {
                path.add(i); collectSingleTrimRecords(listGet(node, i), path, out, seen); path.remove(path.size() - 1);
            }
        }
    }

    /**
     * Both values come from the first non-blank key in each list and must contain a colon; for
     * example, material "gold" without a namespace is rejected, while "minecraft:gold" is
     * accepted.
     */
    private static TrimRecord readTrimRecord(Object tag) {
        if (!isCompound(tag)) return null;
        String material = firstString(tag, "material", "Material", "trim_material", "material_id");
        String pattern = firstString(tag, "pattern", "Pattern", "trim_pattern", "pattern_id");
        if (material == null || pattern == null) return null;
        if (!material.contains(":") || !pattern.contains(":")) return null;
        return new TrimRecord(material, pattern);
    }

    private static String firstString(Object tag, String... keys) {
        for (String key : keys) {
            Object value = call(tag, new String[]{"method_10558", "getString"}, key);
            // Blank strings count as absent, so the next key name is tried.
            if (value instanceof String s && !s.isBlank()) return s;
        }
        return null;
    }

    /**
     * A String step enters a compound and an Integer step enters a list within bounds; any other
     * combination gives null, and an empty path returns the root.
     */
    private static Object navigate(Object root, List<Object> path) {
        Object node = root;
        for (Object key : path) {
            if (key instanceof String name && isCompound(node)) node = compoundGet(node, name);
            else if (key instanceof Integer index && isList(node) && index >= 0 && index < listSize(node)) node = listGet(node, index);
            else return null;
        }
        return node;
    }

    // Resolves the smithing template for a trim pattern: from the pattern registry first,
    // then by conventional template item ids in the item registry.
    private static Object templateStack(Object menu, String patternId) {
        // A null pattern gives the empty stack before any registry lookup.
        if (patternId == null) return emptyStack();
        Object manager = REGISTRY_MANAGERS.get(menu);
        if (manager != null) {
            Object key = staticField("net.minecraft.class_7924", "field_42082", "TRIM_PATTERN");
            Object registry = call(manager, new String[]{"method_30530", "get"}, key);
            Object entry = registry == null ? null : registryGet(registry, patternId);
            if (entry != null) {
                Object item = unwrapHolder(call(entry, new String[]{"comp_1214", "templateItem", "getTemplateItem"}));
                if (item != null) {
                    Object stack = newStack(item);
                    if (!isEmpty(stack)) return stack;
                }
            }
        }

        // Example: "ns:wild_armor_trim" gives base "wild" and candidates
        // "ns:wild_armor_trim_smithing_template", "ns:wild_tool_trim_smithing_template",
        // "ns:wild_smithing_template" and the pattern id itself. A colon at index 0 or a missing
        // colon returns empty.
        int colon = patternId.indexOf(':');
        if (colon < 1) return emptyStack();
        String namespace = patternId.substring(0, colon);
        String path = patternId.substring(colon + 1);
        String base = stripPatternSuffix(path);
        List<String> candidates = List.of(
                namespace + ":" + base + "_armor_trim_smithing_template",
                namespace + ":" + base + "_tool_trim_smithing_template",
                namespace + ":" + base + "_smithing_template",
                patternId);
        Object itemRegistry = staticField("net.minecraft.class_7923", "field_41178", "ITEM");
        if (itemRegistry == null) return emptyStack();
        for (String candidate : candidates) {
            Object item = registryGet(itemRegistry, candidate);
            // An id that resolves to minecraft:air counts as not found.
            if (item != null && !isAirItem(itemRegistry, item)) return newStack(item);
        }
        // Last resort: scans every registered item in the same namespace and takes the first whose
        // path, after stripping a template suffix, equals the base. An item path equal to the base
        // with no suffix, such as "ns:wild", also matches.
        if (itemRegistry instanceof Iterable<?> values) {
            for (Object item : values) {
                String id = registryId(itemRegistry, item);
                if (id != null && id.startsWith(namespace + ":") && stripTemplateSuffix(id.substring(id.indexOf(':') + 1)).equals(base)) {
                    return newStack(item);
                }
            }
        }
        return emptyStack();
    }

    /**
     * Removes at most one suffix; a value matching none comes back unchanged.
     */
    private static String stripPatternSuffix(String value) {
        for (String suffix : List.of("_armor_trim", "_tool_trim", "_trim_pattern")) {
            if (value.endsWith(suffix)) return value.substring(0, value.length() - suffix.length());
        }
        return value;
    }

    private static String stripTemplateSuffix(String value) {
        // Longer suffixes are checked first: "x_armor_trim_smithing_template" also ends with
        // "_smithing_template", and stripping that first would leave "x_armor_trim".
        for (String suffix : List.of("_armor_trim_smithing_template", "_tool_trim_smithing_template", "_smithing_template")) {
            if (value.endsWith(suffix)) return value.substring(0, value.length() - suffix.length());
        }
        return value;
    }

    private static boolean isAirItem(Object itemRegistry, Object item) {
        return "minecraft:air".equals(registryId(itemRegistry, item));
    }

    /**
     * Builds an identifier from the string; if that fails, the registry is never queried and the
     * result is null.
     */
    private static Object registryGet(Object registry, String id) {
        Object key = identifier(id);
        return key == null ? null : call(registry, new String[]{"method_10223", "get"}, key);
    }

    private static String registryId(Object registry, Object value) {
        Object id = call(registry, new String[]{"method_10221", "getId"}, value);
        return id == null ? null : id.toString();
    }

    /**
     * Prefers a constructor taking one String, then static parse methods; any reflective failure
     * gives null.
     */
    private static Object identifier(String id) {
        try {
            Class<?> type = Class.forName("net.minecraft.class_2960");
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                if (constructor.getParameterCount() == 1 && parameters[0] == String.class) {
                    constructor.setAccessible(true);
                    return constructor.newInstance(id);
                }
            }
            return callStatic(type, new String[]{"method_12829", "tryParse", "of"}, id);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static Object unwrapHolder(Object value) {
        // Peels at most four layers, stopping when no value comes back or the same object returns.
        // An Optional is opened in the same step, so a holder returning Optional.of(item) unwraps
        // in one pass.
        for (int i = 0; i < 4 && value != null; i++) {
            Object next = call(value, new String[]{"comp_349", "value", "getValue"});
            if (next instanceof Optional<?> optional) next = optional.orElse(null);
            if (next == null || next == value) break;
            value = next;
        }
        return value;
    }

    /**
     * Gives the registry id of the stack's item as a string, such as "minecraft:iron_ingot", or
     * null when the item or the item registry is missing.
     */
    private static String itemId(Object stack) {
        Object item = call(stack, new String[]{"method_7909", "getItem"});
        Object itemRegistry = staticField("net.minecraft.class_7923", "field_41178", "ITEM");
        return item == null || itemRegistry == null ? null : registryId(itemRegistry, item);
    }

    /**
     * Uses the first one-argument constructor whose parameter type accepts the item; with no such
     * constructor, or on failure, the empty stack is returned.
     */
    private static Object newStack(Object item) {
        try {
            Class<?> stackType = Class.forName("net.minecraft.class_1799");
            for (Constructor<?> constructor : stackType.getDeclaredConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                if (constructor.getParameterCount() == 1 && parameters[0].isInstance(item)) {
                    constructor.setAccessible(true);
                    return constructor.newInstance(item);
                }
            }
        } catch (ReflectiveOperationException ignored) {}
        return emptyStack();
    }

    private static Object outerMenu(Object inner) {
        // Tries the enclosing-instance fields first, then every declared field up the hierarchy;
        // only a value whose class name is exactly class_3803 is accepted, so subclasses are not.
        Object outer = field(inner, "this$0", "field_16778");
        if (outer != null && outer.getClass().getName().equals("net.minecraft.class_3803")) return outer;
        for (Class<?> type = inner.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    Object value = field.get(inner);
                    if (value != null && value.getClass().getName().equals("net.minecraft.class_3803")) return value;
                } catch (ReflectiveOperationException ignored) {}
            }
        }
        return null;
    }

    private static Object getStack(Object inventory, int slot) { return call(inventory, new String[]{"method_5438", "getStack", "getItem"}, slot); }
    private static void setStack(Object inventory, int slot, Object stack) { call(inventory, new String[]{"method_5447", "setStack", "setItem"}, slot, stack); }
    private static void changed(Object container) { call(container, new String[]{"method_5431", "markDirty", "setChanged"}); }
    private static void broadcast(Object menu) { call(menu, new String[]{"method_7623", "sendContentUpdates", "broadcastChanges"}); }
    private static Object copy(Object stack) { return call(stack, new String[]{"method_7972", "copy"}); }
    /**
     * Without a copyWithCount method, copies and sets the count; if copying also fails, null is
     * returned, because setCount on null does nothing.
     */
    private static Object copyWithCount(Object stack, int count) {
        Object copied = call(stack, new String[]{"method_46651", "copyWithCount"}, count);
        if (copied != null) return copied;
        Object fallback = copy(stack);
        setCount(fallback, count);
        return fallback;
    }
    /**
     * An unreadable count reads as 0, and an unreadable max as 64, so takeResult then grows the
     * stack instead of refunding.
     */
    private static int count(Object stack) { return call(stack, new String[]{"method_7947", "getCount"}) instanceof Number n ? n.intValue() : 0; }
    private static int maxCount(Object stack) { return call(stack, new String[]{"method_7914", "getMaxCount", "getMaxStackSize"}) instanceof Number n ? n.intValue() : 64; }
    private static void setCount(Object stack, int count) { call(stack, new String[]{"method_7939", "setCount"}, count); }
    private static void grow(Object stack, int count) { call(stack, new String[]{"method_7933", "increment", "grow"}, count); }
    /**
     * Gives the player one unit of the original material through the inventory's offer-or-drop
     * method; a null player, an empty stack or a missing inventory gives nothing.
     */
    private static void refundExtraToPlayer(Object player, Object originalStack) {
        if (player == null || isEmpty(originalStack)) return;
        Object inventory = call(player, new String[]{"method_31548", "getInventory"});
        Object copy = copyWithCount(originalStack, 1);
        if (inventory == null || isEmpty(copy)) return;
        call(inventory, new String[]{"method_7398", "offerOrDrop", "placeItemBackInInventory"}, copy);
    }

    /**
     * Null when the constant cannot be read; isEmpty treats null as empty.
     */
    private static Object emptyStack() { return staticField("net.minecraft.class_1799", "field_8037", "EMPTY"); }
    /**
     * A stack whose isEmpty method cannot be called counts as non-empty.
     */
    public static boolean isEmpty(Object stack) { return stack == null || call(stack, new String[]{"method_7960", "isEmpty"}) instanceof Boolean b && b; }
    /**
     * Accepts the exact tag class or any class whose simple name contains "Compound".
     */
    private static boolean isCompound(Object tag) { return tag != null && (tag.getClass().getName().equals("net.minecraft.class_2487") || tag.getClass().getSimpleName().contains("Compound")); }
    /**
     * A plain Java List also counts, and listSize, listGet and listRemove handle it directly.
     */
    private static boolean isList(Object tag) { return tag != null && (tag.getClass().getName().equals("net.minecraft.class_2499") || tag instanceof List || tag.getClass().getSimpleName().contains("ListTag") || tag.getClass().getSimpleName().contains("NbtList")); }
    @SuppressWarnings("unchecked")
    private static Set<String> compoundKeys(Object tag) {
        // Anything other than a Set gives no keys, which stops the traversal at that node.
        Object keys = call(tag, new String[]{"method_10541", "getKeys", "getAllKeys"});
        return keys instanceof Set<?> set ? (Set<String>) set : Collections.emptySet();
    }
    private static Object compoundGet(Object tag, String key) { return call(tag, new String[]{"method_10580", "get"}, key); }
    private static void compoundPut(Object tag, String key, Object value) { call(tag, new String[]{"method_10566", "put"}, key, value); }
    private static void compoundRemove(Object tag, String key) { call(tag, new String[]{"method_10551", "remove"}, key); }
    /**
     * Non-List lists go through reflective size(); an unreadable size gives 0, so loops over it do
     * nothing.
     */
    private static int listSize(Object list) { return list instanceof List<?> l ? l.size() : call(list, new String[]{"size"}) instanceof Number n ? n.intValue() : 0; }
    private static Object listGet(Object list, int index) { return list instanceof List<?> l ? l.get(index) : call(list, new String[]{"get"}, index); }
    private static void listRemove(Object list, int index) { if (list instanceof List<?> l) l.remove(index); else call(list, new String[]{"remove"}, index); }

    /**
     * At each class level, from the concrete class upward, every name is tried, and the first
     * field found is read; null means none was found or readable.
     */
    private static Object field(Object object, String... names) {
        if (object == null) return null;
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            for (String name : names) {
                try {
                    Field field = type.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(object);
                } catch (ReflectiveOperationException ignored) {}
            }
        }
        return null;
    }

    /**
     * Null when the class is missing or none of the names can be read.
     */
    private static Object staticField(String className, String... names) {
        try {
            Class<?> type = Class.forName(className);
            for (String name : names) {
                try {
                    Field field = type.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(null);
                } catch (ReflectiveOperationException ignored) {}
            }
        } catch (ClassNotFoundException ignored) {}
        return null;
    }

    private static Object callStatic(Class<?> type, String[] names, Object... args) {
        return invoke(null, type, names, args);
    }

    private static Object call(Object object, String[] names, Object... args) {
        return object == null ? null : invoke(object, object.getClass(), names, args);
    }

    /**
     * First searches declared methods, including private ones, from the start class up through its
     * superclasses, then public methods, which also covers inherited interface methods. A
     * candidate needs a listed name, the same argument count and compatible types. A candidate
     * that throws is skipped and the next is tried. Null is returned both for void methods and
     * when nothing matched.
     */
    private static Object invoke(Object object, Class<?> start, String[] names, Object... args) {
        for (Class<?> type = start; type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (Arrays.asList(names).contains(method.getName()) && method.getParameterCount() == args.length && compatible(method.getParameterTypes(), args)) {
                    try { method.setAccessible(true); return method.invoke(object, args); }
                    catch (ReflectiveOperationException | RuntimeException ignored) {}
                }
            }
        }
        for (Method method : start.getMethods()) {
            if (Arrays.asList(names).contains(method.getName()) && method.getParameterCount() == args.length && compatible(method.getParameterTypes(), args)) {
                try { method.setAccessible(true); return method.invoke(object, args); }
                catch (ReflectiveOperationException | RuntimeException ignored) {}
            }
        }
        return null;
    }

    /**
     * A null argument fits any non-primitive parameter; primitive parameters are boxed before the
     * instance check, so an Integer argument fits an int parameter.
     */
    private static boolean compatible(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) {
                if (types[i].isPrimitive()) return false;
                continue;
            }
            if (!wrap(types[i]).isInstance(args[i])) return false;
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == char.class) return Character.class;
        return type;
    }

    /**
     * Maps trim material ids to their items for exactMaterial when no registry entry is available.
     */
    private static final Map<String, String> VANILLA_MATERIAL_ITEMS = Map.ofEntries(
            Map.entry("minecraft:quartz", "minecraft:quartz"),
            Map.entry("minecraft:iron", "minecraft:iron_ingot"),
            Map.entry("minecraft:netherite", "minecraft:netherite_ingot"),
            Map.entry("minecraft:redstone", "minecraft:redstone"),
            Map.entry("minecraft:copper", "minecraft:copper_ingot"),
            Map.entry("minecraft:gold", "minecraft:gold_ingot"),
            Map.entry("minecraft:emerald", "minecraft:emerald"),
            Map.entry("minecraft:diamond", "minecraft:diamond"),
            Map.entry("minecraft:lapis", "minecraft:lapis_lazuli"),
            Map.entry("minecraft:amethyst", "minecraft:amethyst_shard"));

    /**
     * Holds one found trim record: path locates it from the tag root, and index with fromList
     * drive list removal in removeMatch. list is the list object from the tag that was searched.
     */
    private static final class Match {
        final String materialId, patternId; final List<Object> path; final Object list; final int index; final boolean fromList;
        Match(String materialId, String patternId, List<Object> path, Object list, int index, boolean fromList) { this.materialId=materialId; this.patternId=patternId; this.path=path; this.list=list; this.index=index; this.fromList=fromList; }
    }

    /**
     * One material id and pattern id pair, both namespaced.
     */
    private record TrimRecord(String materialId, String patternId) {}
    /**
     * A list holding at least one trim record, with its path from the tag root.
     */
    private record ListRecord(Object list, List<Object> path) {}
    /**
     * A nested compound trim record, with its path from the tag root.
     */
    private record SingleRecord(List<Object> path, TrimRecord record) {}
}
