/* Stand-in for Minecraft 1.21.11 (Mojang names): a registry entry's value, with its key when it comes from a registry. */
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();
    Optional<ResourceKey<T>> unwrapKey();
    boolean is(ResourceKey<T> key);

    /** A registry's holder: bound to its key. */
    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() { return key; }
        @Override public T value() { return value; }
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
        @Override public boolean is(ResourceKey<T> other) { return key.equals(other); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
