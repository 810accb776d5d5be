// Stand-in for Minecraft 1.20.1 (Blaze3D).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

import java.util.ArrayDeque;

// a stack of transforms, each a position matrix and a normal matrix (JOML)
public class PoseStack {
    public record Pose(Matrix4f m_252922_, Matrix3f m_252943_) {}

    private final ArrayDeque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.add(new Pose(new Matrix4f(), new Matrix3f())); }

    public Pose m_85850_() { return stack.getLast(); }
    public void m_85836_() { stack.add(new Pose(new Matrix4f(m_85850_().m_252922_()), new Matrix3f(m_85850_().m_252943_()))); }
    /**
     * Unlike the game, refuses to pop the base pose.
     */
    public void m_85849_() { if (stack.size() == 1) throw new IllegalStateException("pose stack underflow"); stack.removeLast(); }
    public void m_252880_(float x, float y, float z) { m_85850_().m_252922_().translate(x, y, z); }
    public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }
    public void m_85841_(float x, float y, float z) {
        m_85850_().m_252922_().scale(x, y, z);
        // Unlike the game, no sign flip or cube-root normalisation of normals.
        if (x != y || y != z) m_85850_().m_252943_().scale(1 / x, 1 / y, 1 / z);
    }
    public void m_252781_(Quaternionf rotation) { m_85850_().m_252922_().rotate(rotation); m_85850_().m_252943_().rotate(rotation); }
}
