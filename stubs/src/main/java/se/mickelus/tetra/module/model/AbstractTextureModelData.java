// Stand-in for Tetra.
package se.mickelus.tetra.module.model;

import net.minecraft.resources.ResourceLocation;

import se.mickelus.mutil.gui.SimpleColor;

// A texture layer of a module's item model, drawn with a tint.
public abstract class AbstractTextureModelData {
    protected ResourceLocation location;
    protected SimpleColor tint;

    protected AbstractTextureModelData(ResourceLocation location, SimpleColor tint) {
        this.location = location;
        this.tint = tint;
    }

    public ResourceLocation getLocation() { return location; }

    public SimpleColor getTint() { return tint; }
}
