// Stand-in for L_Ender's Cataclysm.
package com.github.L_Ender.cataclysm.client.render;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

// the mod's own render types; the vanilla factories are reached through this class too
public class CMRenderTypes extends RenderType {
    private CMRenderTypes(String name, ResourceLocation texture) { super(name, texture); }

    public static RenderType CMEyes(ResourceLocation texture) { return new CMRenderTypes("cm_eyes", texture); }
    public static RenderType getGhost(ResourceLocation texture) { return new CMRenderTypes("ghost", texture); }
    public static RenderType getGlowingEffect(ResourceLocation texture) { return new CMRenderTypes("glowing_effect", texture); }
}
