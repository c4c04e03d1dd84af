/*
 * Finds trim data on an item stack and, given a candidate material item, recovers the smithing
 * template item that matches one trimmed layer. Trim data can come from the vanilla TRIM
 * component, from other data components, or from trim-named keys inside custom NBT.
 * findMatchingTrim tries these sources in a fixed order and returns the first layer whose material
 * matches and whose template resolves. Values of unknown types are probed by reflection.
 * Zero-argument accessors with material- or pattern-like names are invoked, and their results are
 * walked by collectObject to a depth of 8, with an identity-based guard against cycles. Any text
 * of the form namespace:path found along the way is harvested as an Identifier. Templates are
 * resolved from exact template ids first, and otherwise by normalising pattern paths and scanning
 * the item registry.
 */
package com.evdavel.grindstoneuntrim;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.equipment.trim.ArmorTrim;
import net.minecraft.world.item.equipment.trim.ProvidesTrimMaterial;
import net.minecraft.world.item.equipment.trim.TrimPattern;

public final class TrimMetadata {
    /**
     * Applied to lowercased text by collectStrings, so a string such as
     * {pattern:"minecraft:coast"} yields the identifier minecraft:coast.
     */
    private static final Pattern IDENTIFIER = Pattern.compile("([a-z0-9_.-]+):([a-z0-9_./-]+)");

    private TrimMetadata() {}

    /**
     * Tells a caller where the matched layer lives: an element of a component list, a whole
     * component value, an element of an NBT list, or a single NBT value.
     */
    public enum SourceKind { COMPONENT_COLLECTION, COMPONENT_SINGLE, CUSTOM_DATA_LIST, CUSTOM_DATA_SINGLE }

    /**
     * index is -1 for the single kinds. nbtPath is empty for component kinds; for custom-data
     * kinds it holds the String keys from the root, plus a trailing Integer list index for
     * CUSTOM_DATA_LIST. Every Match built here carries a non-empty template.
     */
    public record Match(SourceKind kind, DataComponentType<?> componentType, int index, List<Object> nbtPath, Object trimValue, ItemStack template) {}

    /**
     * Cheaper presence test than findMatchingTrim: it only looks for trim-named components or keys
     * and does not inspect materials or templates.
     */
    public static boolean hasTrimData(ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (stack.has(DataComponents.TRIM)) return true;
        // Any component whose registry id contains "trim" counts, whatever its value, e.g. an id
        // like example:armor_trims.
        for (DataComponentType<?> type : stack.getComponents().keySet()) {
            Identifier id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
            if (id != null && isTrimKey(id.toString())) return true;
        }
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // containsTrimKey descends into nested compounds but not into lists.
        return data != null && containsTrimKey(data.copyTag());
    }

    /**
     * Returns empty for empty stacks. Otherwise it searches sources in priority order, and the
     * first layer with both a material match and a resolvable template wins.
     */
    public static Optional<Match> findMatchingTrim(ItemStack trimmed, ItemStack candidate) {
        if (trimmed.isEmpty() || candidate.isEmpty()) return Optional.empty();

        // Armour trims match only on the exact trim material.
        boolean foundAuthoritativeArmorTrimList = false;
        // Iterates a copy of the key set, and here considers every component regardless of its id:
        // only the shape of its value matters.
        for (DataComponentType<?> type : new ArrayList<>(trimmed.getComponents().keySet())) {
            if (type == DataComponents.TRIM) continue;
            Identifier componentId = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
            Object value = getUnchecked(trimmed, type);
            List<?> layers = asLayerList(value);
            // Qualifies only when the value decomposes into a non-empty list made up entirely of
            // ArmorTrim objects.
            if (layers == null || layers.isEmpty() || !layers.stream().allMatch(ArmorTrim.class::isInstance)) continue;
            // Set before any material check, so a qualifying list with no matching layer still
            // blocks the later sources.
            foundAuthoritativeArmorTrimList = true;
            for (int i = 0; i < layers.size(); i++) {
                ArmorTrim layer = (ArmorTrim) layers.get(i);
                if (exactArmorTrimMaterialMatch(layer, candidate)) {
                    // A layer whose template cannot be resolved is skipped, and the search moves
                    // on to the next layer.
                    ItemStack template = findTemplateForValue(layer, componentId);
                    if (!template.isEmpty()) {
                        return Optional.of(new Match(SourceKind.COMPONENT_COLLECTION, type, i, List.of(), layer, template));
                    }
                }
            }
        }
        if (foundAuthoritativeArmorTrimList) {
            // A component holding a list of ArmorTrim layers is authoritative;
            // no other trim source is consulted when it is present.
            return Optional.empty();
        }

        // Reached only when no component held a pure ArmorTrim list.
        ArmorTrim vanilla = trimmed.get(DataComponents.TRIM);
        if (vanilla != null && exactArmorTrimMaterialMatch(vanilla, candidate)) {
            ItemStack template = findTemplateForValue(vanilla, null);
            if (!template.isEmpty()) return Optional.of(new Match(SourceKind.COMPONENT_SINGLE, DataComponents.TRIM, -1, List.of(), vanilla, template));
        }

        // Generic component-backed trim data: each trim layer must expose its material.
        for (DataComponentType<?> type : new ArrayList<>(trimmed.getComponents().keySet())) {
            if (type == DataComponents.TRIM) continue;
            Identifier componentId = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
            // Unlike the first loop, only components whose id contains "trim" are considered. Pure
            // non-empty ArmorTrim lists were already handled above, so lists here are empty or
            // contain other element types.
            if (componentId == null || !isTrimKey(componentId.toString())) continue;
            Object value = getUnchecked(trimmed, type);
            List<?> layers = asLayerList(value);
            // A list-shaped value is matched layer by layer with its index recorded; otherwise the
            // whole value is treated as one layer.
            if (layers != null) {
                for (int i = 0; i < layers.size(); i++) {
                    Object layer = layers.get(i);
                    if (exactMaterialMatch(layer, candidate)) {
                        ItemStack template = findTemplateForValue(layer, componentId);
                        if (!template.isEmpty()) return Optional.of(new Match(SourceKind.COMPONENT_COLLECTION, type, i, List.of(), layer, template));
                    }
                }
            } else if (value != null && exactMaterialMatch(value, candidate)) {
                ItemStack template = findTemplateForValue(value, componentId);
                if (!template.isEmpty()) return Optional.of(new Match(SourceKind.COMPONENT_SINGLE, type, -1, List.of(), value, template));
            }
        }

        // Fall back to trim data stored in custom NBT.
        CustomData customData = trimmed.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            // Starts outside trim context with an empty path, so only values under a trim-named
            // key, or below one, can match.
            Match nbt = findNbtMatch(customData.copyTag(), candidate, new ArrayList<>(), false);
            if (nbt != null) return Optional.of(nbt);
        }

        return Optional.empty();
    }

    public static boolean matchesMaterial(ItemStack trimmed, ItemStack candidate) {
        return findMatchingTrim(trimmed, candidate).isPresent();
    }

    /**
     * When the vanilla trim is present, its result is returned even if empty. Other trim-named
     * components are consulted only without it, and for list values only the first layer is used.
     */
    public static ItemStack findTemplate(ItemStack stack) {
        Object vanilla = stack.get(DataComponents.TRIM);
        if (vanilla != null) return findTemplateForValue(vanilla, null);
        for (DataComponentType<?> type : stack.getComponents().keySet()) {
            Identifier id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
            if (id == null || !isTrimKey(id.toString())) continue;
            Object value = getUnchecked(stack, type);
            List<?> list = asLayerList(value);
            // An empty list falls back to the component value itself.
            Object layer = list != null && !list.isEmpty() ? list.get(0) : value;
            ItemStack result = findTemplateForValue(layer, id);
            if (!result.isEmpty()) return result;
        }
        return ItemStack.EMPTY;
    }

    /**
     * contents() is either a holder, compared with the trim's material holder by equals, or a
     * resource key, tested with Holder.is.
     */
    private static boolean exactArmorTrimMaterialMatch(ArmorTrim trim, ItemStack candidate) {
        ProvidesTrimMaterial provided = candidate.get(DataComponents.PROVIDES_TRIM_MATERIAL);
        return provided != null && provided.material().contents().map(trim.material()::equals, trim.material()::is);
    }

    /**
     * For non-ArmorTrim layers, matching runs in two stages. First, stored material-like values
     * are compared by equality with the candidate's PROVIDES_TRIM_MATERIAL component, raw or after
     * unwrapHolder. Then identifiers harvested from those values are compared with the candidate's
     * identifiers.
     */
    private static boolean exactMaterialMatch(Object trimLayer, ItemStack candidate) {
        if (trimLayer instanceof ArmorTrim armorTrim) return exactArmorTrimMaterialMatch(armorTrim, candidate);
        Object provided = candidate.get(DataComponents.PROVIDES_TRIM_MATERIAL);
        // Names are substring-matched against lowercased accessor names, so getMaterial and
        // additionItem both qualify.
        Set<Object> storedObjects = collectNamedValues(trimLayer, "material", "addition", "ingredient", "resource", "dye");
        if (provided != null) {
            for (Object stored : storedObjects) {
                if (Objects.equals(stored, provided) || Objects.equals(unwrapHolder(stored), unwrapHolder(provided))) return true;
            }
        }
        Set<Identifier> storedIds = new LinkedHashSet<>();
        // Each stored value gets its own seen map, so a shared sub-object is still walked for
        // every value that reaches it.
        for (Object value : storedObjects) collectObject(value, storedIds, new IdentityHashMap<>(), 0);
        // The candidate's item id is included, so a stored text such as "minecraft:gold_ingot"
        // matches that item even without a trim-material component.
        Set<Identifier> candidateIds = collectCandidateIds(candidate);
        for (Identifier id : storedIds) if (candidateIds.contains(id)) return true;
        return false;
    }

    private static Set<Identifier> collectCandidateIds(ItemStack stack) {
        LinkedHashSet<Identifier> out = new LinkedHashSet<>();
        Identifier itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (itemId != null) out.add(itemId);
        collectObject(stack.get(DataComponents.PROVIDES_TRIM_MATERIAL), out, new IdentityHashMap<>(), 0);
        return out;
    }

    /**
     * Invokes every public zero-argument, non-void method whose lowercased name contains one of
     * the given words. Null results and invocation failures are dropped, and equal results
     * collapse in the set.
     */
    private static Set<Object> collectNamedValues(Object value, String... names) {
        LinkedHashSet<Object> out = new LinkedHashSet<>();
        if (value == null) return out;
        Set<String> wanted = new HashSet<>(Arrays.asList(names));
        for (Method method : value.getClass().getMethods()) {
            if (method.getParameterCount() != 0 || method.getReturnType() == void.class) continue;
            String name = method.getName().toLowerCase(Locale.ROOT);
            if (wanted.stream().noneMatch(name::contains)) continue;
            try {
                Object result = method.invoke(value);
                if (result != null) out.add(result);
            } catch (ReflectiveOperationException | RuntimeException ignored) {}
        }
        // The NBT key scan is only a fallback, used when reflection found nothing on a Tag.
        if (out.isEmpty() && value instanceof Tag tag) collectMaterialTags(tag, out);
        return out;
    }

    /**
     * Tries value, get, unwrapKey and key in that order, unwrapping Optional results. It returns
     * the first non-null result that is not the input itself, or the input when none qualifies, so
     * two holders can compare by their contents or keys.
     */
    private static Object unwrapHolder(Object value) {
        if (value == null) return null;
        for (String name : List.of("value", "get", "unwrapKey", "key")) {
            try {
                Method m = value.getClass().getMethod(name);
                if (m.getParameterCount() != 0) continue;
                Object result = m.invoke(value);
                if (result instanceof Optional<?> optional) result = optional.orElse(null);
                if (result != null && result != value) return result;
            } catch (ReflectiveOperationException | RuntimeException ignored) {}
        }
        return value;
    }

    /**
     * A List is returned as is, while other collections and arrays are copied. Otherwise the first
     * accessor named like trims, layers, entries or values that yields a collection or array
     * supplies the layers. Null means the value is not list-shaped.
     */
    private static List<?> asLayerList(Object value) {
        if (value == null) return null;
        if (value instanceof List<?> list) return list;
        if (value instanceof Collection<?> c) return new ArrayList<>(c);
        if (value.getClass().isArray()) {
            ArrayList<Object> elements = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) elements.add(Array.get(value, i));
            return elements;
        }
        for (Method method : value.getClass().getMethods()) {
            if (method.getParameterCount() != 0) continue;
            String n = method.getName().toLowerCase(Locale.ROOT);
            if (!(n.contains("trims") || n.contains("layers") || n.equals("entries") || n.equals("values"))) continue;
            try {
                Object nested = method.invoke(value);
                if (nested instanceof Collection<?> c) return new ArrayList<>(c);
                if (nested != null && nested.getClass().isArray()) {
                    ArrayList<Object> elements = new ArrayList<>();
                    for (int i = 0; i < Array.getLength(nested); i++) elements.add(Array.get(nested, i));
                    return elements;
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {}
        }
        return null;
    }

    /**
     * Template ids found directly on the value take precedence over pattern ids, which need a
     * registry scan to resolve.
     */
    private static ItemStack findTemplateForValue(Object trimValue, Identifier componentId) {
        LinkedHashSet<Identifier> exactTemplateIds = new LinkedHashSet<>();
        LinkedHashSet<Identifier> patternIds = new LinkedHashSet<>();
        // ArmorTrim contributes only its pattern; other values are probed with every accessor
        // plus, for compounds, every key.
        if (trimValue instanceof ArmorTrim armorTrim) collectPatternObject(armorTrim.pattern(), patternIds, new IdentityHashMap<>(), 0);
        else collectPatternAccessors(trimValue, patternIds, exactTemplateIds);

        for (Identifier id : exactTemplateIds) {
            // Only ids whose path contains both "trim" and "template" are accepted; the AIR check
            // rejects ids that do not resolve to a real item.
            if (!isTemplatePath(id.getPath())) continue;
            Item item = BuiltInRegistries.ITEM.getValue(id);
            if (item != null && item != Items.AIR) return new ItemStack(item);
        }
        LinkedHashSet<String> patterns = new LinkedHashSet<>();
        LinkedHashSet<String> namespaces = new LinkedHashSet<>();
        for (Identifier id : patternIds) {
            namespaces.add(id.getNamespace());
            String p = normalizePatternPath(id.getPath());
            // Residues that are only "trim" or "pattern" are dropped, since they would match any
            // template.
            if (!p.isBlank() && !p.equals("trim") && !p.equals("pattern")) patterns.add(p);
        }
        if (patterns.isEmpty()) return ItemStack.EMPTY;
        // Pattern minecraft:coast normalises to "coast", and so does the item
        // minecraft:coast_armor_trim_smithing_template. The first pass requires the same
        // namespace, so a template from the pattern's own namespace wins.
        for (Map.Entry<ResourceKey<Item>, Item> entry : BuiltInRegistries.ITEM.entrySet()) {
            Identifier itemId = entry.getKey().identifier();
            if (isTemplatePath(itemId.getPath()) && namespaces.contains(itemId.getNamespace()) && patterns.contains(normalizePatternPath(itemId.getPath()))) {
                return new ItemStack(entry.getValue());
            }
        }
        // Second pass ignores namespaces; ties resolve by registry iteration order.
        for (Map.Entry<ResourceKey<Item>, Item> entry : BuiltInRegistries.ITEM.entrySet()) {
            Identifier itemId = entry.getKey().identifier();
            if (!isTemplatePath(itemId.getPath()) || !patterns.contains(normalizePatternPath(itemId.getPath()))) continue;
            return new ItemStack(entry.getValue());
        }
        return ItemStack.EMPTY;
    }

    /**
     * Every zero-argument, non-void accessor is invoked; its name only decides whether the result
     * feeds templates (contains "template") or patterns (contains "pattern" or "asset").
     */
    private static void collectPatternAccessors(Object value, Set<Identifier> patterns, Set<Identifier> templates) {
        if (value == null) return;
        for (Method method : value.getClass().getMethods()) {
            if (method.getParameterCount() != 0 || method.getReturnType() == void.class) continue;
            String name = method.getName().toLowerCase(Locale.ROOT);
            try {
                Object result = method.invoke(value);
                if (result == null) continue;
                if (name.contains("template")) collectObject(result, templates, new IdentityHashMap<>(), 0);
                else if (name.contains("pattern") || name.contains("asset")) collectPatternObject(result, patterns, new IdentityHashMap<>(), 0);
            } catch (ReflectiveOperationException | RuntimeException ignored) {}
        }
        // Compound keys are classified by the same name rules, because NBT values expose no named
        // accessors.
        if (value instanceof CompoundTag tag) {
            for (String key : tag.keySet()) {
                Tag child = tag.get(key);
                if (child == null) continue;
                String name = key.toLowerCase(Locale.ROOT);
                if (name.contains("template")) collectObject(child, templates, new IdentityHashMap<>(), 0);
                else if (name.contains("pattern") || name.contains("asset")) collectPatternObject(child, patterns, new IdentityHashMap<>(), 0);
            }
        }
    }

    private static void collectPatternObject(Object value, Set<Identifier> out, IdentityHashMap<Object, Boolean> seen, int depth) {
        if (value == null || depth > 8) return;
        // A holder contributes its key id and then its contents, at one level deeper.
        if (value instanceof Holder<?> holder) {
            holder.unwrapKey().ifPresent(key -> out.add(key.identifier()));
            collectPatternObject(holder.value(), out, seen, depth + 1);
            return;
        }
        // For a TrimPattern, only the asset id is taken, without walking further.
        if (value instanceof TrimPattern pattern) {
            out.add(pattern.assetId());
            return;
        }
        collectObject(value, out, seen, depth);
    }

    /**
     * Depth-first walk in key order, returning the first match. Once a trim-named key is passed,
     * trim context stays on for all of its descendants.
     */
    private static Match findNbtMatch(CompoundTag compound, ItemStack candidate, List<Object> path, boolean trimContext) {
        for (String key : new ArrayList<>(compound.keySet())) {
            Tag value = compound.get(key);
            if (value == null) continue;
            boolean context = trimContext || isTrimKey(key);
            ArrayList<Object> childPath = new ArrayList<>(path); childPath.add(key);
            // Each list element under trim context is tried as its own layer; the element index is
            // appended to the path.
            if (context && value instanceof ListTag list) {
                for (int i = 0; i < list.size(); i++) {
                    Tag layer = list.get(i);
                    if (exactMaterialMatch(layer, candidate)) {
                        ItemStack template = findTemplateForValue(layer, null);
                        if (!template.isEmpty()) {
                            ArrayList<Object> finalPath = new ArrayList<>(childPath); finalPath.add(i);
                            return new Match(SourceKind.CUSTOM_DATA_LIST, DataComponents.CUSTOM_DATA, i, finalPath, layer, template);
                        }
                    }
                }
            }
            // Nested compounds are searched before the compound itself is tried as a single value.
            if (value instanceof CompoundTag child) {
                Match nested = findNbtMatch(child, candidate, childPath, context);
                if (nested != null) return nested;
            }
            // A compound under trim context can still match as a whole when none of its children
            // matched.
            if (context && !(value instanceof ListTag) && exactMaterialMatch(value, candidate)) {
                ItemStack template = findTemplateForValue(value, null);
                if (!template.isEmpty()) return new Match(SourceKind.CUSTOM_DATA_SINGLE, DataComponents.CUSTOM_DATA, -1, childPath, value, template);
            }
        }
        return null;
    }

    /**
     * Collects children whose key names a material-like word, at any depth; the caller's value is
     * already in trim context. "color" is accepted here, unlike in collectNamedValues.
     */
    private static void collectMaterialTags(Tag tag, Set<Object> out) {
        if (tag instanceof CompoundTag compound) {
            for (String key : compound.keySet()) {
                Tag child = compound.get(key);
                if (child == null) continue;
                String k = key.toLowerCase(Locale.ROOT);
                boolean material = k.contains("material") || k.contains("addition") || k.contains("ingredient") || k.contains("resource") || k.contains("dye") || k.contains("color");
                if (material) out.add(child);
                // Recursion continues below a matched child too, so both a compound and the
                // material keys inside it may be collected.
                collectMaterialTags(child, out);
            }
        } else if (tag instanceof ListTag list) {
            for (Tag child : list) collectMaterialTags(child, out);
        }
    }

    /**
     * The raw cast lets the wildcard-typed component type be passed to the typed get.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object getUnchecked(ItemStack stack, DataComponentType<?> type) { return stack.get((DataComponentType) type); }

    /**
     * Identifiers are added directly, and text is scanned for namespace:path forms. Tags are
     * scanned by their text and then walked further. Numbers, booleans and enums stop the walk.
     * The identity map prevents revisiting an object within one walk, and depth beyond 8 stops
     * recursion.
     */
    private static void collectObject(Object value, Set<Identifier> out, IdentityHashMap<Object, Boolean> seen, int depth) {
        if (value == null || depth > 8) return;
        if (value instanceof Identifier id) { out.add(id); return; }
        if (value instanceof CharSequence s) { collectStrings(s.toString(), out); return; }
        if (value instanceof Tag tag) collectStrings(tag.toString(), out);
        if (value.getClass().isPrimitive() || value instanceof Number || value instanceof Boolean || value instanceof Enum<?>) return;
        if (seen.put(value, Boolean.TRUE) != null) return;
        // Every object that gets this far also has its toString text scanned, in addition to its
        // named accessors.
        collectStrings(value.toString(), out);
        if (value instanceof Optional<?> o) { o.ifPresent(x -> collectObject(x, out, seen, depth + 1)); return; }
        if (value instanceof Map<?, ?> map) { map.forEach((k, v) -> { collectObject(k, out, seen, depth + 1); collectObject(v, out, seen, depth + 1); }); return; }
        if (value instanceof Collection<?> c) { for (Object v : c) collectObject(v, out, seen, depth + 1); return; }
        if (value.getClass().isArray()) { for (int i = 0; i < Array.getLength(value); i++) collectObject(Array.get(value, i), out, seen, depth + 1); return; }
        for (Method method : value.getClass().getMethods()) {
            if (method.getParameterCount() != 0 || method.getReturnType() == void.class) continue;
            String n = method.getName().toLowerCase(Locale.ROOT);
            // Only accessors with identity-like or trim-related names are followed, which keeps
            // the reflective walk narrow.
            if (!(n.equals("value") || n.equals("key") || n.equals("id") || n.equals("location") || n.contains("pattern") || n.contains("material") || n.contains("template") || n.contains("asset") || n.contains("ingredient") || n.contains("addition"))) continue;
            try { collectObject(method.invoke(value), out, seen, depth + 1); } catch (ReflectiveOperationException | RuntimeException ignored) {}
        }
    }

    private static void collectStrings(String text, Set<Identifier> out) {
        Matcher m = IDENTIFIER.matcher(text.toLowerCase(Locale.ROOT));
        while (m.find()) {
            // Matches that fromNamespaceAndPath rejects are silently skipped.
            try { out.add(Identifier.fromNamespaceAndPath(m.group(1), m.group(2))); }
            catch (RuntimeException ignored) {}
        }
    }

    private static boolean containsTrimKey(CompoundTag c) {
        for (String key : c.keySet()) {
            if (isTrimKey(key)) return true;
            Tag t = c.get(key);
            if (t instanceof CompoundTag nested && containsTrimKey(nested)) return true;
        }
        return false;
    }
    /**
     * Tokens are removed in order, with longer suffixes first, so "_armor_trim_smithing_template"
     * is stripped whole rather than leaving "_armor_trim". For example, "trim_pattern/coast"
     * becomes "coast"; any remaining directory is cut at the last slash.
     */
    private static String normalizePatternPath(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        for (String token : List.of("_armor_trim_smithing_template", "_tool_trim_smithing_template", "_trim_smithing_template", "_smithing_template", "armor_trim/", "tool_trim/", "trim_pattern/", "trims/", "trim/")) {
            p = p.replace(token, "");
        }
        if (p.contains("/")) p = p.substring(p.lastIndexOf('/') + 1);
        return p;
    }

    private static boolean isTemplatePath(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.contains("trim") && p.contains("template");
    }
    /**
     * Case-insensitive substring test, so "ArmorTrims" and "minecraft:trim" both count.
     */
    private static boolean isTrimKey(String key) { return key.toLowerCase(Locale.ROOT).replace('-', '_').replace(' ', '_').contains("trim"); }
}
