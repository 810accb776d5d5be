// Stand-in for Tetra.
package se.mickelus.tetra.module.schematic;

// What repairing a module variant consumes.
public class RepairDefinition {
    public final String moduleKey;
    public final String moduleVariant;
    public final OutcomeMaterial material;

    public RepairDefinition(String moduleKey, String moduleVariant, OutcomeMaterial material) {
        this.moduleKey = moduleKey;
        this.moduleVariant = moduleVariant;
        this.material = material;
    }
}
