/*
 * Fabric entry point with an empty initializer, holding only the mod id constant.
 */
package com.evdavel.grindstoneuntrim;

import net.fabricmc.api.ModInitializer;

public final class GrindstoneUntrim implements ModInitializer {
    public static final String MOD_ID = "grindstone_untrim";

    @Override
    public void onInitialize() {
    }
}
