// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.block.model.BakedQuad;
import org.joml.Matrix4f;

import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    // stand-in: keeps every quad put into any of its buffers
    class Recorder implements MultiBufferSource {
        public record Drawn(RenderType type, BakedQuad quad, Matrix4f pose, float red, float green, float blue, int light, int overlay) {}

        public final List<Drawn> drawn = new ArrayList<>();

        public VertexConsumer m_6299_(RenderType type) {
            // Records each quad with a copy of its pose matrix instead of writing vertices, as
            // Minecraft's buffers do.
            return (pose, quad, r, g, b, light, overlay) -> drawn.add(new Drawn(type, quad, new Matrix4f(pose.m_252922_()), r, g, b, light, overlay));
        }
    }
}
