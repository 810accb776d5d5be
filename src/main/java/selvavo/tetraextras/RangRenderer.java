/*
 * Draws a rang entity as its item stack in the fixed display context, tilted 75 degrees about X
 * and spun about Z. The spin uses tick count plus partial tick, so at 36 degrees per tick it makes
 * a full turn every 10 ticks and moves smoothly between frames. The pose is popped before the base
 * renderer runs, so the base renderer's own drawing is not tilted.
 */
package selvavo.tetraextras;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;

public final class RangRenderer extends EntityRenderer<ReturningRang> {
    private final ItemRenderer items;

    public RangRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Keeps the shared item renderer from the context for every frame's draw.
        this.items = context.m_174025_();
    }

    @Override
    public void m_7392_(ReturningRang rang, float yaw, float partialTick, PoseStack pose,
            MultiBufferSource buffers, int light) {
        pose.m_85836_();
        pose.m_252781_(Axis.f_252529_.m_252977_(75.0f));
        pose.m_252781_(Axis.f_252403_.m_252977_((rang.f_19797_ + partialTick) * 36.0f));
        items.m_269128_(rang.m_7846_(), ItemDisplayContext.FIXED, light,
                OverlayTexture.f_118083_, pose, buffers, rang.m_9236_(), rang.m_19879_());
        pose.m_85849_();
        super.m_7392_(rang, yaw, partialTick, pose, buffers, light);
    }

    @Override
    public ResourceLocation m_5478_(ReturningRang rang) {
        return InventoryMenu.f_39692_;
    }
}
