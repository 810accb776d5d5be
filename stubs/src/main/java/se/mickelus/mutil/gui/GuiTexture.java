// Stand-in for mutil.
package se.mickelus.mutil.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

// A rectangle cut from a texture at (textureX, textureY), tinted with a colour.
public class GuiTexture extends GuiElement {
    protected final ResourceLocation texture;
    protected final int textureX;
    protected final int textureY;
    /**
     * Fixed at white here, so textures are never tinted; mutil's GuiTexture has setColor to change
     * it.
     */
    protected final int color = 0xffffff;

    public GuiTexture(int x, int y, int width, int height, int textureX, int textureY, ResourceLocation texture) {
        super(x, y, width, height);
        this.textureX = textureX;
        this.textureY = textureY;
        this.texture = texture;
    }

    @Override public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        drawTexture(graphics, texture, refX + x, refY + y, width, height, textureX, textureY, color, opacity * this.opacity);
        super.draw(graphics, refX, refY, screenWidth, screenHeight, mouseX, mouseY, opacity);
    }

    protected void drawTexture(GuiGraphics graphics, ResourceLocation texture, int x, int y, int width, int height, int u, int v, int color, float opacity) {
        graphics.m_280246_((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, opacity);
        graphics.m_280218_(texture, x, y, u, v, width, height);
        graphics.m_280246_(1, 1, 1, 1);
    }
}
