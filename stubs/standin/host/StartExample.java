/*
 * The start: plays the host game's part for the mod and no more, run under the stand-in loader
 * agent. It opens a grindstone for a player, puts trimmed armour in the top slot and the trim's
 * material in the bottom slot through the slots' own checks, and takes the output as the game
 * does, printing each step.
 */
package standin.host;

import java.util.StringJoiner;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3803;
import net.minecraft.class_5455;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.equipment.trim.ArmorTrim;
import net.minecraft.world.item.equipment.trim.TrimMaterial;
import net.minecraft.world.item.equipment.trim.TrimMaterials;
import net.minecraft.world.item.equipment.trim.TrimPattern;
import net.minecraft.world.item.equipment.trim.TrimPatterns;

public final class StartExample {
    private StartExample() {}

    public static void main(String[] args) {
        runCurrentWorld();
        runLegacyWorld();
    }

    private static void runCurrentWorld() {
        System.out.println("== Minecraft 1.21.11: com.evdavel.grindstoneuntrim ==");
        Holder<TrimMaterial> iron = Registry.registerForHolder(new Registry<>(Registries.TRIM_MATERIAL, null),
                TrimMaterials.IRON, new TrimMaterial(Component.literal("Iron Material")));
        Holder<TrimPattern> coast = Registry.registerForHolder(new Registry<>(Registries.TRIM_PATTERN, null),
                TrimPatterns.COAST, new TrimPattern(Identifier.withDefaultNamespace("coast"), Component.literal("Coast Armor Trim"), false));
        ItemStack armour = new ItemStack(Items.DIAMOND_CHESTPLATE);
        armour.set(DataComponents.TRIM, new ArmorTrim(iron, coast));

        Player player = new Player();
        GrindstoneMenu menu = new GrindstoneMenu(1, player.getInventory());
        place(menu.getSlot(0), "top", armour);
        place(menu.getSlot(1), "bottom", new ItemStack(Items.IRON_INGOT, 3));
        Slot output = menu.getSlot(2);
        System.out.println("output: " + describe(output.getItem()));
        ItemStack taken = ItemStack.EMPTY;
        if (!output.getItem().isEmpty()) {
            taken = output.remove(output.getItem().getCount());
            // The taken stack is only kept in this local and printed, while a click in the game
            // puts it on the player's cursor.
            output.onTake(player, taken);
        }
        System.out.println("taken: " + describe(taken));
        System.out.println("top: " + describe(menu.getSlot(0).getItem()));
        System.out.println("bottom: " + describe(menu.getSlot(1).getItem()));
        Inventory inventory = player.getInventory();
        StringJoiner held = new StringJoiner(", ", "inventory: ", "").setEmptyValue("inventory: nothing");
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            if (!inventory.getItem(slot).isEmpty()) held.add(describe(inventory.getItem(slot)));
        }
        System.out.println(held);
    }

    private static void runLegacyWorld() {
        System.out.println("== Minecraft 1.20: com.evdavel.untrim ==");
        class_2487 trim = new class_2487();
        trim.method_10582("material", "minecraft:iron");
        trim.method_10582("pattern", "minecraft:coast");
        class_2487 nbt = new class_2487();
        nbt.method_10566("Trim", trim);
        class_1799 armour = new class_1799(class_1802.DIAMOND_CHESTPLATE);
        armour.method_7980(nbt);

        class_1657 player = new class_1657(new class_1937(new class_5455()));
        class_3803 menu = new class_3803(1, player.method_31548());
        place(menu.method_7611(0), "top", armour);
        place(menu.method_7611(1), "bottom", new class_1799(class_1802.IRON_INGOT, 3));
        class_1735 output = menu.method_7611(2);
        System.out.println("output: " + describe(output.method_7677()));
        class_1799 taken = class_1799.field_8037;
        if (!output.method_7677().method_7960()) {
            taken = output.method_7671(output.method_7677().method_7947());
            output.method_7667(player, taken);
        }
        System.out.println("taken: " + describe(taken));
        System.out.println("top: " + describe(menu.method_7611(0).method_7677()));
        System.out.println("bottom: " + describe(menu.method_7611(1).method_7677()));
        class_1661 inventory = player.method_31548();
        StringJoiner held = new StringJoiner(", ", "inventory: ", "").setEmptyValue("inventory: nothing");
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (!inventory.method_5438(slot).method_7960()) held.add(describe(inventory.method_5438(slot)));
        }
        System.out.println(held);
    }

    private static void place(class_1735 slot, String name, class_1799 stack) {
        boolean accepted = slot.method_7680(stack);
        System.out.println(name + " slot " + (accepted ? "takes " : "refuses ") + describe(stack));
        if (accepted) slot.method_7673(stack);
    }

    private static String describe(class_1799 stack) {
        return stack.method_7960() ? "nothing" : stack.toString();
    }

    private static void place(Slot slot, String name, ItemStack stack) {
        boolean accepted = slot.mayPlace(stack);
        System.out.println(name + " slot " + (accepted ? "takes " : "refuses ") + describe(stack));
        // The whole stack goes in at once, while the game's own placing inserts no more than the
        // slot's size limit allows and leaves the rest on the cursor.
        if (accepted) slot.set(stack);
    }

    private static String describe(ItemStack stack) {
        if (stack.isEmpty()) return "nothing";
        ArmorTrim trim = stack.get(DataComponents.TRIM);
        return trim == null ? stack.toString()
                : stack + " trimmed " + trim.material().unwrapKey().orElseThrow().identifier() + " " + trim.pattern().unwrapKey().orElseThrow().identifier();
    }
}
