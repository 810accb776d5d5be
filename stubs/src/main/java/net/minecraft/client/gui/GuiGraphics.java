// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;

import java.util.ArrayList;
import java.util.List;

// records what was drawn, with the pose at the time
public class GuiGraphics {
    public record Fill(int x1, int y1, int x2, int y2, int color, Matrix4f pose) {}

    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height, float[] color, Matrix4f pose) {}

    public final List<Fill> fills = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    private float[] color = {1, 1, 1, 1};
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }
    /**
     * Records the corners as given, whereas the game reorders them before drawing; nothing is
     * drawn.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color, new Matrix4f(pose.m_85850_().m_252922_()))); }
    public void m_280246_(float red, float green, float blue, float alpha) { color = new float[] {red, green, blue, alpha}; }
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blits.add(new Blit(texture, x, y, u, v, width, height, color, new Matrix4f(pose.m_85850_().m_252922_())));
    }
}
