/*
 * Draws one GUI texture smaller than its given box. drawTexture calls that use the boomerang_types
 * texture get a transform set up at HEAD and undone at RETURN; all other textures draw as before.
 */
package selvavo.tetraextras.mixin;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.mutil.gui.GuiTexture;

@Mixin(value = GuiTexture.class, remap = false)
public class RangGlyphMixin {
    private boolean tetraex$isRang(ResourceLocation texture) {
        // Matches the full texture path as a string, so only that exact location is affected.
        return texture != null && texture.toString().equals("tetraex:textures/gui/boomerang_types.png");
    }

    // scales the glyph down around its own center; the matching pop happens in restore
    @Inject(method = "drawTexture", at = @At("HEAD"))
    private void shrink(GuiGraphics graphics, ResourceLocation texture, int x, int y, int width, int height, int u, int v, int color, float opacity, CallbackInfo ci) {
        if (tetraex$isRang(texture)) {
            graphics.m_280168_().m_85836_();
            // The offset to the box center, the 0.625 scale and the reverse offset keep the center
            // fixed: a 16 by 16 box at (0, 0) is drawn 10 by 10 from (3, 3) to (13, 13).
            graphics.m_280168_().m_85837_(x + width * 0.5, y + height * 0.5, 0);
            graphics.m_280168_().m_85841_(0.625F, 0.625F, 1);
            graphics.m_280168_().m_85837_(-x - width * 0.5, -y - height * 0.5, 0);
        }
    }

    @Inject(method = "drawTexture", at = @At("RETURN"))
    private void restore(GuiGraphics graphics, ResourceLocation texture, int x, int y, int width, int height, int u, int v, int color, float opacity, CallbackInfo ci) {
        // Uses the same check as shrink, so each transform set up there is undone exactly once.
        if (tetraex$isRang(texture)) graphics.m_280168_().m_85849_();
    }
}
