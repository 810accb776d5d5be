// Stand-in for Minecraft Forge 47.
package net.minecraftforge.common.util;

import java.util.function.Supplier;

// A capability instance that may be absent; the supplier is asked on first use.
public final class LazyOptional<T> {
    private static final LazyOptional<?> EMPTY = new LazyOptional<>(null);
    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }
    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    private synchronized T resolve() {
        // A null from the supplier is asked for again on the next call here; Forge throws
        // IllegalStateException.
        if (value == null && supplier != null) value = supplier.get();
        return value;
    }

    public boolean isPresent() { return resolve() != null; }
    public T orElse(T other) { return isPresent() ? value : other; }
    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
}
