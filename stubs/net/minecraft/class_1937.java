/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_1937 = World, here only its registry manager. */
package net.minecraft;

public class class_1937 {
    private final class_5455 registryManager;

    public class_1937(class_5455 registryManager) { this.registryManager = registryManager; }

    /** getRegistryManager */
    public class_5455 method_30349() { return registryManager; }
}
