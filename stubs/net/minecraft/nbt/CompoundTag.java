/* Stand-in for Minecraft 1.21.11 (Mojang names): an NBT compound, its keys in the order they were put. */
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

public final class CompoundTag implements Tag {
    /**
     * The game's CompoundTag keeps its tags in a HashMap, so its key and iteration order follow
     * hashing, not the insertion order kept here.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag get(String key) { return tags.get(key); }
    public Tag put(String key, Tag value) { return tags.put(key, value); }
    public void putString(String key, String value) { tags.put(key, StringTag.valueOf(value)); }
    public void remove(String key) { tags.remove(key); }
    public Set<String> keySet() { return tags.keySet(); }
    public boolean isEmpty() { return tags.isEmpty(); }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, value.copy()));
        return copy;
    }

    @Override public boolean equals(Object other) { return other instanceof CompoundTag tag && tag.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() {
        StringJoiner snbt = new StringJoiner(",", "{", "}");
        tags.forEach((key, value) -> snbt.add((key.matches("[A-Za-z0-9._+-]+") ? key : StringTag.valueOf(key).toString()) + ":" + value));
        return snbt.toString();
    }
}
