// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

// a named render state with its texture
public class RenderType {
    public static final RenderType GLINT = new RenderType("glint", new ResourceLocation("textures/misc/enchanted_glint_item.png"));

    public final String name;
    public final ResourceLocation texture;

    public RenderType(String name, ResourceLocation texture) { this.name = name; this.texture = texture; }

    /**
     * Each call builds a new instance, and RenderType has no equals, so compare name and texture;
     * Minecraft caches one instance per texture.
     */
    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }
    public static RenderType m_110464_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull_z_offset", texture); }
    public static RenderType m_110431_(ResourceLocation texture) { return new RenderType("armor_cutout_no_cull", texture); }
    public static RenderType m_110488_(ResourceLocation texture) { return new RenderType("eyes", texture); }

    @Override public String toString() { return name + "[" + texture + "]"; }
}
