/*
 * Appends bonus tooltip lines for Tetra items built from certain modded materials, each group
 * guarded by its mod's compatibility switch. Advanced netherite heads add an ore line for pickaxes
 * and a mob line for swords, per ore, and enderium heads add one line per tool part. Every key is
 * "tetraex.bonus." plus the suffix, shown in light purple.
 */
package selvavo.tetraextras;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tetraex")
public final class MaterialTooltips {
    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (CompatibilityConfig.enabled("advancednetherite")) {
            if (ToolMaterials.advancedHoe(stack)) add(event, "crops");
            for (String ore : new String[]{"iron", "gold", "emerald", "diamond"}) {
                // For example, a pickaxe head of netherite_gold adds "ore.gold", and a sword head
                // of the same adds "mob.gold".
                if (ToolMaterials.hasHead(stack, "pickaxe", "netherite_" + ore)) add(event, "ore." + ore);
                if (ToolMaterials.hasHead(stack, "sword", "netherite_" + ore)) add(event, "mob." + ore);
            }
        }
        if (CompatibilityConfig.enabled("majruszsdifficulty")) for (String part : new String[]{"sword", "axe", "hoe", "pickaxe", "shovel"})
            if (ToolMaterials.hasHead(stack, part, "enderium_ingot")) add(event, "ender." + part);
    }

    private static void add(ItemTooltipEvent event, String key) {
        event.getToolTip().add(Component.m_237115_("tetraex.bonus." + key).m_130940_(ChatFormatting.LIGHT_PURPLE));
    }
}
