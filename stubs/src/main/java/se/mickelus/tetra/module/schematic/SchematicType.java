// Stand-in for Tetra.
package se.mickelus.tetra.module.schematic;

public enum SchematicType { major, minor, improvement, other }
