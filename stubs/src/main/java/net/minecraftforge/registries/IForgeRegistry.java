// Stand-in for Minecraft Forge 47.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceLocation getRegistryName();
    void register(ResourceLocation key, V value);
    // The value under key, or for ITEMS and BLOCKS the air default when key is unknown; else null.
    V getValue(ResourceLocation key);
    ResourceLocation getKey(V value);
    boolean containsKey(ResourceLocation key);
    Collection<V> getValues();
    Set<Map.Entry<ResourceLocation, V>> getEntries();
}
