// Stand-in for DataFixerUpper.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;

import java.util.function.Function;

// a reader of one value of a record from its JSON object
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    public interface Mu<O> {}

    public static final class Instance<O> {
        public <T1> Products.P1<Mu<O>, T1> group(RecordCodecBuilder<O, T1> t1) { return new Products.P1<>(t1); }
    }

    public final Function<JsonObject, F> reader;

    public RecordCodecBuilder(Function<JsonObject, F> reader) { this.reader = reader; }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> record = (RecordCodecBuilder<O, O>) builder.apply(new Instance<>());
        // Decodes only and throws on non-object JSON; the library's codec also encodes and returns
        // results.
        return json -> record.reader.apply(json.getAsJsonObject());
    }
}
