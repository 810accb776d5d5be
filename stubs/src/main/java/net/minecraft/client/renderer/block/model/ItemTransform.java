// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer.block.model;

import com.mojang.blaze3d.vertex.PoseStack;
import org.joml.Quaternionf;
import org.joml.Vector3f;

// rotation (degrees), translation, scale and a rotation after scaling, for one display context
public class ItemTransform {
    public static final ItemTransform f_111754_ = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1, 1, 1));

    public final Vector3f f_111755_; // rotation
    public final Vector3f f_111756_; // translation
    public final Vector3f f_111757_; // scale
    public final Vector3f rightRotation;

    public ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) { this(rotation, translation, scale, new Vector3f()); }
    public ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale, Vector3f rightRotation) {
        f_111755_ = new Vector3f(rotation); f_111756_ = new Vector3f(translation); f_111757_ = new Vector3f(scale); this.rightRotation = new Vector3f(rightRotation);
    }

    // the left hand mirrors along x: x translation and y/z rotations change sign
    public void m_111763_(boolean leftHand, PoseStack pose) {
        if (this == f_111754_) return;
        float m = leftHand ? -1 : 1;
        pose.m_252880_(m * f_111756_.x, f_111756_.y, f_111756_.z);
        pose.m_252781_(rotation(f_111755_, m));
        pose.m_85841_(f_111757_.x, f_111757_.y, f_111757_.z);
        pose.m_252781_(rotation(rightRotation, m));
    }

    private static Quaternionf rotation(Vector3f degrees, float m) {
        return new Quaternionf().rotationXYZ((float) Math.toRadians(degrees.x), (float) Math.toRadians(degrees.y) * m, (float) Math.toRadians(degrees.z) * m);
    }
}
