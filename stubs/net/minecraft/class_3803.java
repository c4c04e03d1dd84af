/*
 * Stand-in for Minecraft 1.20 under its production (intermediary) names: class_3803 = GrindstoneScreenHandler. Anonymous classes in the game's order: $1 the input
 * inventory, $2 and $3 the input slots, $4 the result slot. Only the game's plain rules are
 * played: the inputs take damageable items, one input gives its copy, two give nothing.
 */
package net.minecraft;

public class class_3803 extends class_1703 {
    /** result */
    private final class_1263 field_16773 = new class_1277(1);
    /** input */
    final class_1263 field_16772 = new class_1277(2) {
        @Override
        public void method_5431() {
            super.method_5431();
            class_3803.this.method_7609(this);
        }
    };
    private final class_3914 context;

    public class_3803(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, class_3914.field_17304);
    }

    public class_3803(int syncId, class_1661 playerInventory, class_3914 context) {
        this.context = context;
        method_7621(new class_1735(field_16772, 0, 49, 19) {
            @Override public boolean method_7680(class_1799 stack) { return stack.method_7963(); }
        });
        method_7621(new class_1735(field_16772, 1, 49, 40) {
            @Override public boolean method_7680(class_1799 stack) { return stack.method_7963(); }
        });
        method_7621(new class_1735(field_16773, 0, 129, 34) {
            @Override public boolean method_7680(class_1799 stack) { return false; }

            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                class_3803.this.field_16772.method_5447(0, class_1799.field_8037);
                class_3803.this.field_16772.method_5447(1, class_1799.field_8037);
            }
        });
    }

    @Override
    public void method_7609(class_1263 inventory) {
        super.method_7609(inventory);
        if (inventory == field_16772) method_16695();
    }

    /** updateResult */
    private void method_16695() {
        class_1799 top = field_16772.method_5438(0);
        class_1799 bottom = field_16772.method_5438(1);
        field_16773.method_5447(0, top.method_7960() == bottom.method_7960() ? class_1799.field_8037 : (top.method_7960() ? bottom : top).method_7972());
        method_7623();
    }
}
