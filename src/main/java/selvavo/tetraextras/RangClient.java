/*
 * On the client only, binds the rang entity type to RangRenderer during the mod-bus renderer
 * registration event, so spawned rangs are drawn as their item.
 */
package selvavo.tetraextras;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tetraex", bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public final class RangClient {
    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(RangTools.RANG.get(), RangRenderer::new);
    }
}
