// Stand-in for DataFixerUpper.
package com.mojang.serialization;

import com.google.gson.JsonElement;

// stand-in codec: decodes from JSON only (nothing encodes in the stand-in)
@FunctionalInterface
public interface Codec<A> {
    A parse(JsonElement json);

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
