/*
 * The start: plays the host game's part for the mod and no more, run under the stand-in loader
 * agent. It opens a grindstone for a player, puts trimmed armour in the top slot and the trim's
 * material in the bottom slot through the slots' own checks, and takes the output as the game
 * does, printing each step.
 */
package standin.host;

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
            output.onTake(player, taken);
        }
        System.out.println("taken: " + describe(taken));
        System.out.println("top: " + describe(menu.getSlot(0).getItem()));
        System.out.println("bottom: " + describe(menu.getSlot(1).getItem()));
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            if (!inventory.getItem(slot).isEmpty()) System.out.println("inventory: " + describe(inventory.getItem(slot)));
        }
    }

    private static void place(Slot slot, String name, ItemStack stack) {
        boolean accepted = slot.mayPlace(stack);
        System.out.println(name + " slot " + (accepted ? "takes " : "refuses ") + describe(stack));
        if (accepted) slot.set(stack);
    }

    private static String describe(ItemStack stack) {
        if (stack.isEmpty()) return "nothing";
        ArmorTrim trim = stack.get(DataComponents.TRIM);
        return trim == null ? stack.toString()
                : stack + " trimmed " + trim.material().unwrapKey().orElseThrow().identifier() + " " + trim.pattern().unwrapKey().orElseThrow().identifier();
    }
}
