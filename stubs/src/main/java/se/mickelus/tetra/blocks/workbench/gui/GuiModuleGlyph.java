// Stand-in for Tetra.
package se.mickelus.tetra.blocks.workbench.gui;

import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.module.data.GlyphData;

// A module variant's glyph as the workbench shows it: its part of the glyph's texture, one pixel larger.
public class GuiModuleGlyph extends GuiTexture {
    public GuiModuleGlyph(int x, int y, int width, int height, GlyphData glyph) {
        super(x, y, width + 1, height + 1, glyph.textureX, glyph.textureY, glyph.textureLocation);
    }
}
