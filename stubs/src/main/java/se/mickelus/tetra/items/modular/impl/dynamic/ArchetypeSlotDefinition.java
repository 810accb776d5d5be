// Stand-in for Tetra.
package se.mickelus.tetra.items.modular.impl.dynamic;

public record ArchetypeSlotDefinition(String key, boolean major) { }
