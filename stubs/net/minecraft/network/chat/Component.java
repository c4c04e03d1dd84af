/* Stand-in for Minecraft 1.21.11 (Mojang names): a text component, here plain text only. */
package net.minecraft.network.chat;

public interface Component {
    static Component literal(String text) {
        return new Component() {
            @Override public String toString() { return text; }
        };
    }
}
