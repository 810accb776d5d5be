// Stand-in for Minecraft Forge 47.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

// A plain map-backed registry; registering a taken key replaces its value.
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    ForgeRegistry(ResourceLocation name, ResourceLocation defaultKey) {
        this.name = name;
        this.defaultKey = defaultKey;
    }

    @Override public ResourceLocation getRegistryName() { return name; }

    /**
     * Never locked here, unlike Forge, which throws on registering to a frozen registry.
     */
    @Override
    public synchronized void register(ResourceLocation key, V value) {
        V old = values.put(key, value);
        if (old != null) keys.remove(old);
        keys.put(value, key);
    }

    @Override
    public synchronized V getValue(ResourceLocation key) {
        V value = values.get(key);
        return value == null && defaultKey != null ? values.get(defaultKey) : value;
    }

    /**
     * An unknown value gives null here, whereas Forge returns the default key when there is one.
     */
    @Override public synchronized ResourceLocation getKey(V value) { return keys.get(value); }
    @Override public synchronized boolean containsKey(ResourceLocation key) { return values.containsKey(key); }
    @Override public Collection<V> getValues() { return Collections.unmodifiableCollection(values.values()); }
    @Override public Set<Map.Entry<ResourceLocation, V>> getEntries() { return Collections.unmodifiableMap(values).entrySet(); }
    @Override public String toString() { return "Registry[" + name + "]"; }
}
