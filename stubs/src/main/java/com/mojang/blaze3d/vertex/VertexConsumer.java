// Stand-in for Minecraft 1.20.1 (Blaze3D).
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.block.model.BakedQuad;

// stand-in: a buffer takes whole quads (see MultiBufferSource.Recorder)
public interface VertexConsumer {
    void m_85987_(PoseStack.Pose pose, BakedQuad quad, float red, float green, float blue, int light, int overlay);
}
