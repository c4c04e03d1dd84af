/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_2519 = NbtString. */
package net.minecraft;

public final class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) { this.value = value; }

    /** of */
    public static class_2519 method_23256(String value) { return new class_2519(value); }
    /** asString */
    public String method_10714() { return value; }
    @Override public class_2519 method_10707() { return this; }

    @Override public boolean equals(Object other) { return other instanceof class_2519 string && string.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    /**
     * Always quotes with double quotes here, while the game's escaping may choose single quotes
     * for a value that contains a double quote.
     */
    @Override public String toString() { return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
