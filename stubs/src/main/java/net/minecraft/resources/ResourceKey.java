// Stand-in for Minecraft 1.20.1.
package net.minecraft.resources;

import net.minecraft.core.Registry;

// registry id + element id; equal keys are equal records
public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation registry) { return new ResourceKey<>(new ResourceLocation("root"), registry); }
    public ResourceLocation m_135782_() { return location; }
}
