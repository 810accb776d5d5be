// Stand-in for Tetra: a plain version of the host class that the mod runs against.
package se.mickelus.tetra.module.schematic;

public enum SchematicType { major, minor, improvement, other }
