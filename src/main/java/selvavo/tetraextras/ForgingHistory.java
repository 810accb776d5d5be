/*
 * Keeps a list on each modular item of the players who forged or reworked it, one entry per player
 * UUID holding their last known name, and shows it in tooltips with the first entry as the
 * original forger. Crafting records the crafter directly, while recordChange first carries the
 * list and the forge quality over from the old stack to the changed one.
 */
package selvavo.tetraextras;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import se.mickelus.tetra.items.modular.IModularItem;

/** Stores ordered, unique forge participants on the item they changed. */
@Mod.EventBusSubscriber(modid = "tetraex")
public final class ForgingHistory {
    public static final String KEY = "tetraex_forging_history";

    /**
     * Also makes sure the item has an eligible forge quality. A returning player keeps their
     * original position and only has their stored name refreshed, so the list stays in
     * first-contact order.
     */
    public static void record(ItemStack stack, Player player) {
        if (player.m_9236_().f_46443_ || stack.m_41619_() || !(stack.m_41720_() instanceof IModularItem)) return;
        ForgeQuality.ensure(stack, player);
        CompoundTag tag = stack.m_41784_();
        ListTag history = tag.m_128437_(KEY, Tag.f_178203_);
        for (int i = 0; i < history.size(); i++) {
            CompoundTag entry = history.m_128728_(i);
            if (entry.m_128403_("id") && entry.m_128342_("id").equals(player.m_20148_())) {
                entry.m_128359_("name", player.m_36316_().getName());
                return;
            }
        }
        CompoundTag entry = new CompoundTag();
        entry.m_128362_("id", player.m_20148_());
        entry.m_128359_("name", player.m_36316_().getName());
        history.add(entry);
        // Writing the list back under KEY stores it even when the tag did not hold one yet.
        tag.m_128365_(KEY, history);
    }

    /**
     * Returns false with no changes when m_41728_ holds for the two stacks or after is not a
     * modular item. The quality string is copied only if after has none, so ensure keeps the old
     * roll instead of rerolling.
     */
    public static boolean recordChange(ItemStack before, ItemStack after, Player player) {
        if (ItemStack.m_41728_(before, after) || after.m_41619_() || !(after.m_41720_() instanceof IModularItem)) return false;
        if (before.m_41782_() && before.m_41783_().m_128425_(KEY, Tag.f_178202_))
            after.m_41784_().m_128365_(KEY, before.m_41783_().m_128437_(KEY, Tag.f_178203_).m_6426_());
        if (before.m_41782_() && before.m_41783_().m_128441_(ForgeQuality.KEY) && !after.m_41784_().m_128441_(ForgeQuality.KEY))
            after.m_41784_().m_128359_(ForgeQuality.KEY, before.m_41783_().m_128461_(ForgeQuality.KEY));
        record(after, player);
        return true;
    }

    @SubscribeEvent
    public static void crafted(PlayerEvent.ItemCraftedEvent event) {
        record(event.getCrafting(), event.getEntity());
    }

    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent event) {
        if (!event.getItemStack().m_41782_()) return;
        ListTag history = event.getItemStack().m_41783_().m_128437_(KEY, Tag.f_178203_);
        // Index 0 reads as forged by, and every later entry as worked by.
        for (int i = 0; i < history.size(); i++) event.getToolTip().add(Component.m_237110_(i == 0 ? "tetraex.forged_by" : "tetraex.worked_by",
                history.m_128728_(i).m_128461_("name")).m_130940_(ChatFormatting.GRAY));
    }
}
