/*
 * When the Immersive Engineering integration is enabled, inserts a gray translated line at index
 * 1, directly after the first tooltip line, for the immersiveengineering:hammer item only.
 */
package selvavo.tetraextras;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "tetraex")
public final class EngineerHammerTooltip {
    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent event) {
        if (CompatibilityConfig.enabled("immersiveengineering") && new ResourceLocation("immersiveengineering:hammer").equals(ForgeRegistries.ITEMS.getKey(event.getItemStack().m_41720_()))) {
            event.getToolTip().add(1, Component.m_237115_("tetraex.engineer_hammer.tier").m_130940_(ChatFormatting.GRAY));
        }
    }
}
