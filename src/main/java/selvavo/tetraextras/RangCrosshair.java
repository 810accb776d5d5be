/*
 * After the vanilla crosshair overlay is drawn, adds two chevrons either side of screen centre
 * while the local player holds a rang. The chevron matching RangAim.direction is lit and the other
 * is greyed. Nothing is drawn for other overlays, without a player, when the options flag f_92062_
 * is set, when the camera type check fails, or when no rang is held.
 */
package selvavo.tetraextras;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tetraex", value = Dist.CLIENT)
public final class RangCrosshair {
    @SubscribeEvent
    public static void draw(RenderGuiOverlayEvent.Post event) {
        var mc = Minecraft.m_91087_();
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.CROSSHAIR.id())
                || mc.f_91074_ == null || mc.f_91066_.f_92062_
                || !mc.f_91066_.m_92176_().m_90612_()
                || !RangAim.holding(mc.f_91074_)) {
            return;
        }

        var x = mc.m_91268_().m_85445_() / 2;
        var y = mc.m_91268_().m_85446_() / 2;
        var selected = RangAim.direction(mc.f_91074_);
        arrow(event.getGuiGraphics(), x - 12, y, -1, selected == 1 ? 0xffffd36a : 0xff777777);
        arrow(event.getGuiGraphics(), x + 12, y, 1, selected == -1 ? 0xffffd36a : 0xff777777);
    }

    /**
     * With side -1 the rows shift right as they leave the middle row, so the tip points left; side
     * 1 points right. Each row is a 2 by 1 block over a 4 by 3 dark block, which leaves a
     * one-pixel border.
     */
    private static void arrow(GuiGraphics gui, int x, int y, int side, int color) {
        // Dark outline first, then the coloured chevron on top.
        for (var row = -3; row <= 3; row++) {
            var px = x - side * Math.abs(row);
            gui.m_280509_(px - 1, y + row - 1, px + 3, y + row + 2, 0xcc000000);
        }
        for (var row = -3; row <= 3; row++) {
            var px = x - side * Math.abs(row);
            gui.m_280509_(px, y + row, px + 2, y + row + 1, color);
        }
    }
}
