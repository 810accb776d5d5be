// Stand-in for Minecraft Forge 47.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

// A handle on a registry entry that is filled later (by RegisterEvent).
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final IForgeRegistry<? super T> registry;

    RegistryObject(ResourceLocation id, IForgeRegistry<? super T> registry) {
        this.id = id;
        this.registry = registry;
    }

    // A handle on an entry registered directly into the registry (used by the Tetra stand-in).
    public static <T, U extends T> RegistryObject<U> create(ResourceLocation id, IForgeRegistry<T> registry) { return new RegistryObject<>(id, registry); }

    public ResourceLocation getId() { return id; }
    public boolean isPresent() { return registry.containsKey(id); }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (!isPresent()) throw new NullPointerException("Registry Object not present: " + id);
        return (T) registry.getValue(id);
    }
}
