/*
 * Drives GrindstoneMenu only through its slots to check untrimming end to end: the template
 * preview, the one-material refund on taking, and the trim data left on the armour. Trims are
 * built in three forms: the vanilla TRIM component, mod-registered components holding ArmorTrim
 * lists or records with material and pattern accessors, and custom data NBT. Each test inserts
 * such armour with a material, takes the output and reads back the top and bottom slots. The
 * static registries are filled once per class, while player and menu are instance fields, so each
 * test starts on an empty menu.
 */
package com.evdavel.grindstoneuntrim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.equipment.trim.ArmorTrim;
import net.minecraft.world.item.equipment.trim.TrimMaterial;
import net.minecraft.world.item.equipment.trim.TrimMaterials;
import net.minecraft.world.item.equipment.trim.TrimPattern;
import net.minecraft.world.item.equipment.trim.TrimPatterns;

import org.junit.jupiter.api.Test;

/** The 1.21.11 jobs, run through the stand-in grindstone with the mod's mixins applied by the agent. */
class UntrimMenuTest {
    /** A modded trim value that exposes its material and pattern through accessors. */
    public record GemTrim(String material, String pattern) {}

    private static final Registry<TrimMaterial> MATERIALS = new Registry<>(Registries.TRIM_MATERIAL, null);
    private static final Registry<TrimPattern> PATTERNS = new Registry<>(Registries.TRIM_PATTERN, null);
    /**
     * Registered under the vanilla material keys, so ArmorTrims built from IRON or GOLD carry
     * minecraft:iron and minecraft:gold, the same ids the string-based GemTrim and custom-data
     * trims use.
     */
    private static final Holder<TrimMaterial> IRON = Registry.registerForHolder(MATERIALS, TrimMaterials.IRON, new TrimMaterial(Component.literal("Iron")));
    private static final Holder<TrimMaterial> GOLD = Registry.registerForHolder(MATERIALS, TrimMaterials.GOLD, new TrimMaterial(Component.literal("Gold")));
    private static final Holder<TrimPattern> COAST = pattern(TrimPatterns.COAST.identifier());
    /**
     * A pattern outside the minecraft namespace, to check that a modded pattern still leads to a
     * template.
     */
    private static final Holder<TrimPattern> SPIRE = pattern(Identifier.fromNamespaceAndPath("mymod", "spire"));
    /**
     * The layered test expects this item as the preview for a SPIRE trim; its id is the pattern id
     * with the vanilla template suffix added.
     */
    private static final Item SPIRE_TEMPLATE = Registry.register(BuiltInRegistries.ITEM,
            Identifier.fromNamespaceAndPath("mymod", "spire_armor_trim_smithing_template"), new Item(new Item.Properties()));
    /**
     * LAYERS holds a list of ArmorTrim; GEM_TRIM is typed Object so that one type can hold either
     * a single GemTrim or a list of them.
     */
    private static final DataComponentType<List<ArmorTrim>> LAYERS = component("layers");
    private static final DataComponentType<Object> GEM_TRIM = component("gem_trim");

    private final Player player = new Player();
    private final GrindstoneMenu menu = new GrindstoneMenu(0, player.getInventory());

    /**
     * Registers a pattern keyed by id, with the id's path as its description text.
     */
    private static Holder<TrimPattern> pattern(Identifier id) {
        return Registry.registerForHolder(PATTERNS, ResourceKey.create(Registries.TRIM_PATTERN, id), new TrimPattern(id, Component.literal(id.getPath()), false));
    }

    /**
     * Registers a component type under mymod:path with nothing set on the builder.
     */
    private static <T> DataComponentType<T> component(String path) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.fromNamespaceAndPath("mymod", path), DataComponentType.<T>builder().build());
    }

    private static ItemStack chestplate() {
        return new ItemStack(Items.DIAMOND_CHESTPLATE);
    }

    /**
     * The pattern is always COAST, so each of these stacks previews the coast template and only
     * the material decides whether it matches.
     */
    private static ItemStack trimmed(Holder<TrimMaterial> material) {
        ItemStack armour = chestplate();
        armour.set(DataComponents.TRIM, new ArmorTrim(material, COAST));
        return armour;
    }

    /**
     * Nests value under one root key of the chestplate's custom data.
     */
    private static ItemStack withCustomData(String snbtKey, CompoundTag value) {
        CompoundTag root = new CompoundTag();
        root.put(snbtKey, value);
        ItemStack armour = chestplate();
        armour.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
        return armour;
    }

    /**
     * A custom-data trim record with trim_material and trim_pattern keys; the pattern is fixed to
     * coast.
     */
    private static CompoundTag trimEntry(String material) {
        CompoundTag entry = new CompoundTag();
        entry.putString("trim_material", material);
        entry.putString("trim_pattern", "minecraft:coast");
        return entry;
    }

    /** Puts the stacks in through the slots' own checks; returns the output. */
    private ItemStack insert(ItemStack top, ItemStack bottom) {
        // A stack the slot rejects is skipped without notice, so a test sees a rejection only as
        // an unchanged slot or an empty output.
        if (menu.getSlot(0).mayPlace(top)) menu.getSlot(0).set(top);
        if (menu.getSlot(1).mayPlace(bottom)) menu.getSlot(1).set(bottom);
        return menu.getSlot(2).getItem();
    }

    /** Takes the output as the game does. */
    private ItemStack take() {
        Slot output = menu.getSlot(2);
        // Removes the full count before calling onTake, which is the order the game uses when a
        // player takes a result.
        ItemStack taken = output.remove(output.getItem().getCount());
        output.onTake(player, taken);
        return taken;
    }

    private ItemStack top() {
        return menu.getSlot(0).getItem();
    }

    @Test
    void vanillaTrimShowsTemplateAndTakingRefundsOneIngot() {
        ItemStack output = insert(trimmed(IRON), new ItemStack(Items.IRON_INGOT, 3));
        assertSame(Items.COAST_ARMOR_TRIM_SMITHING_TEMPLATE, output.getItem());
        assertEquals(1, output.getCount());

        assertSame(Items.COAST_ARMOR_TRIM_SMITHING_TEMPLATE, take().getItem());
        assertFalse(top().has(DataComponents.TRIM));
        // 3 in, 4 after: the ingot is not used up, and one more is given back to the bottom slot.
        assertEquals(4, menu.getSlot(1).getItem().getCount());

        // A full bottom stack: the refunded ingot goes to the player's inventory.
        insert(trimmed(IRON), new ItemStack(Items.IRON_INGOT, 64));
        take();
        assertFalse(top().has(DataComponents.TRIM));
        // 64 is the ingot's max stack size, so the bottom stays at 64 and the refund goes to the
        // player's first inventory place, index 0, which is empty.
        assertEquals(64, menu.getSlot(1).getItem().getCount());
        assertSame(Items.IRON_INGOT, player.getInventory().getItem(0).getItem());
        assertEquals(1, player.getInventory().getItem(0).getCount());
    }

    @Test
    void wrongOrMissingMaterialLeavesVanillaResultAndTrim() {
        // Gold does not match the iron trim, so the output stays empty.
        assertTrue(insert(trimmed(IRON), new ItemStack(Items.GOLD_INGOT)).isEmpty());

        // With the bottom cleared, the vanilla result, the armour itself, comes back; taking it
        // keeps the trim and uses up the top stack.
        menu.getSlot(1).set(ItemStack.EMPTY);
        ItemStack output = menu.getSlot(2).getItem();
        assertSame(Items.DIAMOND_CHESTPLATE, output.getItem());
        assertTrue(take().has(DataComponents.TRIM));
        assertTrue(top().isEmpty());
    }

    @Test
    void armorTrimLayersLoseTheMatchingLayerAndTrimFollowsTheLastLeft() {
        ItemStack armour = trimmed(GOLD);
        armour.set(DataComponents.TRIM, new ArmorTrim(GOLD, SPIRE));
        // TRIM mirrors the last of the two layers.
        armour.set(LAYERS, List.of(new ArmorTrim(IRON, COAST), new ArmorTrim(GOLD, SPIRE)));

        assertSame(SPIRE_TEMPLATE, insert(armour, new ItemStack(Items.GOLD_INGOT)).getItem());
        take();
        assertEquals(List.of(new ArmorTrim(IRON, COAST)), top().get(LAYERS));
        // The removed layer was the last one, so TRIM now mirrors the IRON/COAST layer that is
        // left.
        assertEquals(new ArmorTrim(IRON, COAST), top().get(DataComponents.TRIM));

        assertSame(Items.COAST_ARMOR_TRIM_SMITHING_TEMPLATE, insert(top(), new ItemStack(Items.IRON_INGOT)).getItem());
        take();
        // Removing the only layer drops LAYERS and TRIM altogether rather than leaving an empty
        // list.
        assertFalse(top().has(LAYERS));
        assertFalse(top().has(DataComponents.TRIM));
    }

    @Test
    void trimNamedComponentIsMatchedThroughItsAccessors() {
        ItemStack single = chestplate();
        // GemTrim is not an ArmorTrim, so it can only be matched through its material() and
        // pattern() accessors.
        single.set(GEM_TRIM, new GemTrim("minecraft:iron", "minecraft:coast"));
        assertSame(Items.COAST_ARMOR_TRIM_SMITHING_TEMPLATE, insert(single, new ItemStack(Items.IRON_INGOT)).getItem());
        take();
        assertFalse(top().has(GEM_TRIM));

        ItemStack layered = chestplate();
        // The iron entry comes second, so the matching entry is found and removed even when it is
        // not the last one; the gold entry stays.
        layered.set(GEM_TRIM, List.of(new GemTrim("minecraft:gold", "minecraft:coast"), new GemTrim("minecraft:iron", "minecraft:coast")));
        assertSame(Items.COAST_ARMOR_TRIM_SMITHING_TEMPLATE, insert(layered, new ItemStack(Items.IRON_INGOT)).getItem());
        take();
        assertEquals(List.of(new GemTrim("minecraft:gold", "minecraft:coast")), top().get(GEM_TRIM));
    }

    @Test
    void customDataTrimsAreRemovedAndEmptiedParentsPruned() {
        ListTag trims = new ListTag();
        trims.add(trimEntry("minecraft:iron"));
        CompoundTag mod = new CompoundTag();
        mod.put("trims", trims);
        assertSame(Items.COAST_ARMOR_TRIM_SMITHING_TEMPLATE, insert(withCustomData("mymod", mod), new ItemStack(Items.IRON_INGOT)).getItem());
        take();
        // Removing the only entry empties trims and then mymod, and with nothing left the whole
        // CUSTOM_DATA component is gone.
        assertFalse(top().has(DataComponents.CUSTOM_DATA));

        ItemStack single = withCustomData("trim", trimEntry("minecraft:iron"));
        // copyTag gives a copy that can be changed and stored back, adding an unrelated owner key
        // beside trim.
        CompoundTag kept = single.get(DataComponents.CUSTOM_DATA).copyTag();
        kept.putString("owner", "steve");
        single.set(DataComponents.CUSTOM_DATA, CustomData.of(kept));
        assertSame(Items.COAST_ARMOR_TRIM_SMITHING_TEMPLATE, insert(single, new ItemStack(Items.IRON_INGOT)).getItem());
        take();
        // Only the trim key goes; other custom data stays as it was.
        assertEquals("{owner:\"steve\"}", top().get(DataComponents.CUSTOM_DATA).toString());

        // Plain material and pattern keys inside a trim list.
        CompoundTag plain = new CompoundTag();
        plain.putString("material", "minecraft:iron");
        plain.putString("pattern", "minecraft:coast");
        ListTag plainTrims = new ListTag();
        plainTrims.add(plain);
        CompoundTag plainMod = new CompoundTag();
        plainMod.put("trims", plainTrims);
        // Only the preview is checked for this form, not the removal on take.
        assertSame(Items.COAST_ARMOR_TRIM_SMITHING_TEMPLATE, insert(withCustomData("mymod", plainMod), new ItemStack(Items.IRON_INGOT)).getItem());
    }

    @Test
    void publicCallsAnswerOnTrimmedStacks() {
        ItemStack armour = trimmed(IRON);
        ItemStack custom = withCustomData("trim", trimEntry("minecraft:iron"));
        // hasTrimData answers true for both the component form and the custom-data form, and false
        // for a bare chestplate.
        assertTrue(TrimMetadata.hasTrimData(armour));
        assertTrue(TrimMetadata.hasTrimData(custom));
        assertFalse(TrimMetadata.hasTrimData(chestplate()));
        assertTrue(TrimMetadata.matchesMaterial(armour, new ItemStack(Items.IRON_INGOT)));
        assertTrue(TrimMetadata.matchesMaterial(custom, new ItemStack(Items.IRON_INGOT)));
        assertFalse(TrimMetadata.matchesMaterial(armour, new ItemStack(Items.GOLD_INGOT)));
        assertSame(Items.COAST_ARMOR_TRIM_SMITHING_TEMPLATE, TrimMetadata.findTemplate(armour).getItem());

        // With one trim, removing the first and removing all leave the same stack without TRIM.
        TrimDataCleaner.removeFirstTrimData(armour);
        assertNull(armour.get(DataComponents.TRIM));
        ItemStack again = trimmed(IRON);
        TrimDataCleaner.removeAllTrimData(again);
        assertNull(again.get(DataComponents.TRIM));
    }
}
