/* Stand-in for Minecraft 1.21.11 (Mojang names): a holder, or only the key of an entry that is looked up later. */
package net.minecraft.world.item;

import com.mojang.datafixers.util.Either;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public record EitherHolder<T>(Either<Holder<T>, ResourceKey<T>> contents) {
    public EitherHolder(Holder<T> holder) { this(Either.left(holder)); }
    public EitherHolder(ResourceKey<T> key) { this(Either.right(key)); }
}
