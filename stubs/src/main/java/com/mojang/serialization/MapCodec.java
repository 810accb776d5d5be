// Stand-in for DataFixerUpper.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

// a codec read from one named field of a JSON object
public record MapCodec<A>(String name, Codec<A> codec) {
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(json -> codec.parse(json.get(name)));
    }
}
