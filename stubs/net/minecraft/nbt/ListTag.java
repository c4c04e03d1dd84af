/* Stand-in for Minecraft 1.21.11 (Mojang names): an NBT list. */
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public final class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> tags = new ArrayList<>();

    @Override public Tag get(int index) { return tags.get(index); }
    @Override public Tag set(int index, Tag tag) { return tags.set(index, tag); }
    @Override public void add(int index, Tag tag) { tags.add(index, tag); }
    @Override public Tag remove(int index) { return tags.remove(index); }
    @Override public int size() { return tags.size(); }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag tag : tags) copy.add(tag.copy());
        return copy;
    }

    @Override
    public String toString() {
        StringJoiner snbt = new StringJoiner(",", "[", "]");
        for (Tag tag : tags) snbt.add(tag.toString());
        return snbt.toString();
    }
}
