/* Stand-in for Minecraft 1.20 under its production (intermediary) names: class_2960 = Identifier. */
package net.minecraft;

public final class class_2960 {
    private final String namespace;
    private final String path;

    /** "namespace:path"; without a colon the namespace is minecraft. */
    public class_2960(String id) {
        int colon = id.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        this.path = id.substring(colon + 1);
    }

    @Override public boolean equals(Object other) { return other instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}
