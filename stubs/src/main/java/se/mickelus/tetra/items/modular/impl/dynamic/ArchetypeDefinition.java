// Stand-in for Tetra.
package se.mickelus.tetra.items.modular.impl.dynamic;

// data/tetra/archetypes/<key>.json: the slots of a dynamic item of that archetype.
public record ArchetypeDefinition(ArchetypeSlotDefinition[] slots) { }
