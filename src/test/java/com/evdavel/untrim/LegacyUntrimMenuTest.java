/*
 * Repeats the untrim checks on the 1.20 intermediary-named classes, where trims are NBT on the
 * stack: a Trim compound, a Trims list mirrored by Trim, or a record nested under some other key.
 * The player stands in a world built on this test's own registry manager, so tests can register
 * modded materials and patterns there. Each test inserts through the slots' own checks, takes the
 * output as the game does and reads back the top stack's NBT and the bottom count.
 */
package com.evdavel.untrim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evdavel.untrim.runtime.RuntimeBridge;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3803;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8054;
import net.minecraft.class_8056;

import org.junit.jupiter.api.Test;

/** The 1.20 jobs, run through the stand-in class_3803 with the untrim mixins applied by the agent. */
class LegacyUntrimMenuTest {
    /**
     * Each test instance gets its own manager; the item registry that item() writes to is static
     * and shared by all tests.
     */
    private final class_5455 registries = new class_5455();
    private final class_1657 player = new class_1657(new class_1937(registries));
    private final class_3803 menu = new class_3803(0, player.method_31548());

    private static class_2487 trim(String material) {
        class_2487 trim = new class_2487();
        trim.method_10582("material", material);
        trim.method_10582("pattern", "minecraft:coast");
        return trim;
    }

    /**
     * Puts value under key in a fresh NBT root on a one-count diamond chestplate.
     */
    private static class_1799 armour(String key, net.minecraft.class_2520 value) {
        class_2487 nbt = new class_2487();
        nbt.method_10566(key, value);
        class_1799 armour = new class_1799(class_1802.DIAMOND_CHESTPLATE);
        armour.method_7980(nbt);
        return armour;
    }

    /**
     * Registers a stackable (64), undamageable item in the global item registry; the registration
     * outlives the test.
     */
    private static class_1792 item(String id) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), new class_1792(64, 0));
    }

    /** Puts the stacks in through the slots' own checks; returns the output. */
    private class_1799 insert(class_1799 top, class_1799 bottom) {
        // A rejected stack is skipped, leaving that slot as it was.
        if (menu.method_7611(0).method_7680(top)) menu.method_7611(0).method_7673(top);
        if (menu.method_7611(1).method_7680(bottom)) menu.method_7611(1).method_7673(bottom);
        return menu.method_7611(2).method_7677();
    }

    /** Takes the output as the game does. */
    private class_1799 take() {
        class_1735 output = menu.method_7611(2);
        // Removes the whole output count, then runs the slot's take hook with it, as a player's
        // take does.
        class_1799 taken = output.method_7671(output.method_7677().method_7947());
        output.method_7667(player, taken);
        return taken;
    }

    private class_2487 topNbt() {
        // This is null for a stack without NBT; the tests call into it straight away, so they
        // expect the root compound to survive trim removal.
        return menu.method_7611(0).method_7677().method_7969();
    }

    @Test
    void nbtTrimShowsTemplateAndTakingRefundsOneIngot() {
        class_1799 output = insert(armour("Trim", trim("minecraft:iron")), new class_1799(class_1802.IRON_INGOT, 3));
        assertSame(class_1802.COAST_ARMOR_TRIM_SMITHING_TEMPLATE, output.method_7909());
        assertEquals(1, output.method_7947());

        assertSame(class_1802.COAST_ARMOR_TRIM_SMITHING_TEMPLATE, take().method_7909());
        assertNull(topNbt().method_10580("Trim"));
        // 3 in, 4 after: one ingot is refunded to the bottom slot.
        assertEquals(4, menu.method_7611(1).method_7677().method_7947());

        // A full bottom stack: the refunded ingot goes to the player's inventory.
        insert(armour("Trim", trim("minecraft:iron")), new class_1799(class_1802.IRON_INGOT, 64));
        take();
        assertNull(topNbt().method_10580("Trim"));
        assertEquals(64, menu.method_7611(1).method_7677().method_7947());
        // IRON_INGOT is registered with max count 64, so the bottom stays full and offerOrDrop
        // puts the refund into the first free inventory place, index 0.
        assertSame(class_1802.IRON_INGOT, player.method_31548().method_5438(0).method_7909());
        assertEquals(1, player.method_31548().method_5438(0).method_7947());
    }

    @Test
    void moddedMaterialAndPatternResolveThroughTheAttachedRegistries() {
        class_1792 gem = item("mymod:ruby_gem");
        class_1792 template = item("mymod:spire_template");
        // The material and the pattern go into the registries that the world's manager returns,
        // under the mymod ids that the Trim record below names.
        class_2378.method_10230(registries.method_30530(class_7924.field_42083), new class_2960("mymod:ruby"), new class_8054(class_6880.method_40223(gem)));
        class_2378.method_10230(registries.method_30530(class_7924.field_42082), new class_2960("mymod:spire"), new class_8056(class_6880.method_40223(template)));
        class_2487 ruby = new class_2487();
        ruby.method_10582("material", "mymod:ruby");
        ruby.method_10582("pattern", "mymod:spire");

        // The gem matches the ruby material, and the spire pattern leads to the registered
        // template item.
        assertSame(template, insert(armour("Trim", ruby), new class_1799(gem)).method_7909());
        take();
        assertNull(topNbt().method_10580("Trim"));
        // One gem in, two after take.
        assertEquals(2, menu.method_7611(1).method_7677().method_7947());
    }

    @Test
    void trimListLosesTheMatchingEntryAndTrimMirrorsTheLastLeft() {
        class_2499 trims = new class_2499();
        trims.add(trim("minecraft:iron"));
        trims.add(trim("minecraft:gold"));
        class_1799 armour = armour("Trims", trims);
        armour.method_7969().method_10566("Trim", trim("minecraft:gold"));

        insert(armour, new class_1799(class_1802.GOLD_INGOT));
        take();
        // The gold entry, matched by the gold ingot, is removed, and Trim is rewritten to the iron
        // entry that is left.
        assertEquals("[" + trim("minecraft:iron") + "]", topNbt().method_10580("Trims").toString());
        assertEquals(trim("minecraft:iron"), topNbt().method_10580("Trim"));

        insert(menu.method_7611(0).method_7677(), new class_1799(class_1802.IRON_INGOT));
        take();
        assertNull(topNbt().method_10580("Trim"));
    }

    @Test
    void singleRecordNestedUnderAnotherKeyIsFoundAndRemoved() {
        class_2487 mod = new class_2487();
        mod.method_10566("armor", trim("minecraft:iron"));
        assertSame(class_1802.COAST_ARMOR_TRIM_SMITHING_TEMPLATE, insert(armour("mymod", mod), new class_1799(class_1802.IRON_INGOT)).method_7909());
        take();
        // The emptied mymod compound stays in the NBT here.
        assertEquals("{mymod:{}}", topNbt().toString());
    }

    @Test
    void bottomSlotTakesAnyStackButOnlyTheTrimsMaterialUntrims() {
        // Any non-empty stack fits the bottom slot, matched or not; the empty stack does not.
        assertTrue(menu.method_7611(1).method_7680(new class_1799(class_1802.GOLD_INGOT)));
        assertFalse(menu.method_7611(1).method_7680(class_1799.field_8037));
        assertTrue(RuntimeBridge.isBottomInputSlot(menu.method_7611(1)));
        assertFalse(RuntimeBridge.isBottomInputSlot(menu.method_7611(0)));

        // Gold fits the slot but does not match the iron trim: there is no output, and the Trim
        // compound is unchanged.
        assertTrue(insert(armour("Trim", trim("minecraft:iron")), new class_1799(class_1802.GOLD_INGOT)).method_7960());
        assertEquals(trim("minecraft:iron"), topNbt().method_10580("Trim"));
    }
}
