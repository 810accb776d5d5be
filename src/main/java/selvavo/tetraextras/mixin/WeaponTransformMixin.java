/*
 * Mirrors an item transform's first vector along y when WeaponFacing.FLIP is set, then shifts the
 * pose so a fixed grip point lands where the unmirrored transform puts it. FLIP also guards
 * against re-entry: it is cleared while the mirrored transform is measured and applied, then set
 * back.
 */
package selvavo.tetraextras.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.block.model.ItemTransform;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import selvavo.tetraextras.WeaponFacing;

@Mixin(ItemTransform.class)
public class WeaponTransformMixin {
    @Shadow @Final public Vector3f f_111755_;
    @Shadow @Final public Vector3f f_111756_;
    @Shadow @Final public Vector3f f_111757_;
    @Shadow(remap = false) @Final public Vector3f rightRotation;

    @Inject(at = @At("HEAD"), method = "apply", cancellable = true)
    private void flip(boolean leftHand, PoseStack pose, CallbackInfo callback) {
        if (!WeaponFacing.FLIP.get()) return;

        // Cleared so the apply calls below, on this transform and the copy, run unmodified instead
        // of flipping again.
        WeaponFacing.FLIP.set(false);
        try {
            ItemTransform flipped = new ItemTransform(
                    new Vector3f(f_111755_.x, -f_111755_.y, f_111755_.z),
                    f_111756_,
                    f_111757_,
                    rightRotation
            );

            // Fresh stacks start at identity, so each holds only its transform's matrix.
            PoseStack before = new PoseStack();
            PoseStack after = new PoseStack();
            ((ItemTransform) (Object) this).m_111763_(leftHand, before);
            flipped.m_111763_(leftHand, after);

            // Shift so the grip point stays where the unflipped transform puts it
            Vector3f beforeGrip = before.m_85850_().m_252922_().transformPosition(new Vector3f(-0.25f, -0.25f, 0.0f));
            Vector3f afterGrip = after.m_85850_().m_252922_().transformPosition(new Vector3f(-0.25f, -0.25f, 0.0f));
            // Example: grip at (0.1, 0.2, 0) before and (0.1, -0.1, 0) after moves the pose by (0,
            // 0.3, 0).
            pose.m_252880_(beforeGrip.x - afterGrip.x, beforeGrip.y - afterGrip.y, beforeGrip.z - afterGrip.z);
            flipped.m_111763_(leftHand, pose);
        } finally {
            // Only reached after FLIP was seen true, so this restores its earlier value.
            WeaponFacing.FLIP.set(true);
        }
        callback.cancel();
    }
}
