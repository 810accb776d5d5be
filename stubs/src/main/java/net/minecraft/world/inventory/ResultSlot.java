// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

// The crafting result slot: taking the result posts ItemCraftedEvent, uses one of each input and leaves
// the recipe's remainders in the grid (in the player's inventory where the slot is still taken).
public class ResultSlot {
    private final CraftingContainer craftSlots;

    public ResultSlot(CraftingContainer craftSlots) { this.craftSlots = craftSlots; }

    public void m_142406_(Player player, ItemStack taken) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, taken));
        NonNullList<ItemStack> left = player.m_9236_().m_7465_().m_44069_(RecipeType.f_44107_, craftSlots, player.m_9236_());
        for (int i = 0; i < left.size(); i++) {
            ItemStack input = craftSlots.m_8020_(i), rest = left.get(i);
            if (!input.m_41619_()) input.m_41774_(1);
            if (rest.m_41619_()) continue;
            if (input.m_41619_()) craftSlots.m_6836_(i, rest);
            else player.m_150109_().m_36054_(rest);
        }
    }
}
