// Stand-in for Minecraft Forge 47.
package net.minecraftforge.common;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ForgeHooks {
    public static PlayerInteractEvent.RightClickBlock onRightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hit) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    // Game code calls this with the drops of each loot table roll; every active global loot modifier changes them in turn.
    public static ObjectArrayList<ItemStack> modifyLoot(ObjectArrayList<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier modifier : LootModifierManager.getAllLootMods()) loot = modifier.apply(loot, context);
        return loot;
    }
}
