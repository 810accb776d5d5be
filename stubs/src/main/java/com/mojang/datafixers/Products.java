// Stand-in for DataFixerUpper.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public interface Products {
    // one grouped field; apply builds the record from it
    record P1<F, T1>(RecordCodecBuilder<?, T1> t1) {
        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function<T1, R> function) {
            return (App<F, R>) new RecordCodecBuilder<>(json -> function.apply(t1.reader.apply(json)));
        }
    }
}
