/*
 * Rewrites the texture passed to render-type factories inside a third-party item renderer, so each
 * texture it asks for goes through RelicVisuals.texture first. @Pseudo lets the mixin load when
 * that renderer class is absent. Each handler lists both method names so it binds to whichever one
 * the renderer defines. All eight handlers do the same work and differ only in which factory call
 * they hook.
 */
package selvavo.tetraextras.mixin;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

import selvavo.tetraextras.RelicVisuals;

@Pseudo
@Mixin(targets = "com.github.L_Ender.cataclysm.client.render.CMItemstackRenderer", remap = false)
public class RelicTextureMixin {
    /**
     * Hooks the renderer's own entityCutoutNoCull factory, separate from the RenderType method of
     * the same name hooked further down; remap = true translates the target reference through the
     * mappings.
     */
    @ModifyArg(method = {"renderByItem", "m_108829_"}, at = @At(value = "INVOKE", target = "Lcom/github/L_Ender/cataclysm/client/render/CMRenderTypes;entityCutoutNoCull(Lnet/minecraft/resources/ResourceLocation;)Lnet/minecraft/client/renderer/RenderType;", remap = true), index = 0)
    private ResourceLocation cmCutoutTexture(ResourceLocation texture) {
        return RelicVisuals.texture(texture);
    }

    /**
     * Covers the z-offset cutout render type from RenderType.
     */
    @ModifyArg(method = {"renderByItem", "m_108829_"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/RenderType;entityCutoutNoCullZOffset(Lnet/minecraft/resources/ResourceLocation;)Lnet/minecraft/client/renderer/RenderType;", remap = true), index = 0)
    private ResourceLocation cutoutZOffsetTexture(ResourceLocation texture) {
        return RelicVisuals.texture(texture);
    }

    /**
     * Covers armor cutout textures drawn by the renderer.
     */
    @ModifyArg(method = {"renderByItem", "m_108829_"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/RenderType;armorCutoutNoCull(Lnet/minecraft/resources/ResourceLocation;)Lnet/minecraft/client/renderer/RenderType;", remap = true), index = 0)
    private ResourceLocation armorCutoutTexture(ResourceLocation texture) {
        return RelicVisuals.texture(texture);
    }

    /**
     * Covers the plain RenderType cutout; the argument is swapped before the render type is built,
     * so the result already uses the replacement texture.
     */
    @ModifyArg(method = {"renderByItem", "m_108829_"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/RenderType;entityCutoutNoCull(Lnet/minecraft/resources/ResourceLocation;)Lnet/minecraft/client/renderer/RenderType;", remap = true), index = 0)
    private ResourceLocation cutoutTexture(ResourceLocation texture) {
        return RelicVisuals.texture(texture);
    }

    /**
     * The renderer's own eyes factory, mapped like its cutout factory above.
     */
    @ModifyArg(method = {"renderByItem", "m_108829_"}, at = @At(value = "INVOKE", target = "Lcom/github/L_Ender/cataclysm/client/render/CMRenderTypes;eyes(Lnet/minecraft/resources/ResourceLocation;)Lnet/minecraft/client/renderer/RenderType;", remap = true), index = 0)
    private ResourceLocation eyesTexture(ResourceLocation texture) {
        return RelicVisuals.texture(texture);
    }

    /**
     * From here on the targets use remap = false, so each descriptor must match the renderer's
     * names exactly as written.
     */
    @ModifyArg(method = {"renderByItem", "m_108829_"}, at = @At(value = "INVOKE", target = "Lcom/github/L_Ender/cataclysm/client/render/CMRenderTypes;CMEyes(Lnet/minecraft/resources/ResourceLocation;)Lnet/minecraft/client/renderer/RenderType;", remap = false), index = 0)
    private ResourceLocation cmEyesTexture(ResourceLocation texture) {
        return RelicVisuals.texture(texture);
    }

    /**
     * Covers the ghost render type.
     */
    @ModifyArg(method = {"renderByItem", "m_108829_"}, at = @At(value = "INVOKE", target = "Lcom/github/L_Ender/cataclysm/client/render/CMRenderTypes;getGhost(Lnet/minecraft/resources/ResourceLocation;)Lnet/minecraft/client/renderer/RenderType;", remap = false), index = 0)
    private ResourceLocation ghostTexture(ResourceLocation texture) {
        return RelicVisuals.texture(texture);
    }

    /**
     * Covers the glowing-effect render type.
     */
    @ModifyArg(method = {"renderByItem", "m_108829_"}, at = @At(value = "INVOKE", target = "Lcom/github/L_Ender/cataclysm/client/render/CMRenderTypes;getGlowingEffect(Lnet/minecraft/resources/ResourceLocation;)Lnet/minecraft/client/renderer/RenderType;", remap = false), index = 0)
    private ResourceLocation glowingTexture(ResourceLocation texture) {
        return RelicVisuals.texture(texture);
    }
}
