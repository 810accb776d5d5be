// Stand-in for Tetra.
package se.mickelus.tetra.items.modular;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import se.mickelus.tetra.effect.ItemEffect;

// A held modular tool or weapon: mines with its tool levels, blocks when a module has the "blocking" effect.
public class ItemModularHandheld extends ModularItem {
    private static final ItemEffect BLOCKING = ItemEffect.get("blocking");
    private static final Map<ToolAction, TagKey<Block>> MINEABLE = Map.of(ToolActions.PICKAXE_DIG, BlockTags.f_144282_,
            ToolActions.SHOVEL_DIG, BlockTags.f_144283_, ToolActions.AXE_DIG, BlockTags.f_144280_, ToolActions.HOE_DIG, BlockTags.f_144281_);

    public ItemModularHandheld(Item.Properties properties, String slotPrefix) { super(properties, slotPrefix); }

    // held in use while it has a use duration: blocking, a bow's draw
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41720_() == this && m_8105_(stack) > 0 && !isBroken(stack)) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    @Override public UseAnim m_6164_(ItemStack stack) { return getEffectLevel(stack, BLOCKING) > 0 ? UseAnim.BLOCK : UseAnim.NONE; }

    @Override public int m_8105_(ItemStack stack) { return m_6164_(stack) == UseAnim.BLOCK ? 72000 : 0; }

    // Blocking simply ends. The stand-in has no charged abilities.
    @Override public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int remaining) { }

    // Block interactions (tilling, stripping) are not part of the stand-in.
    @Override public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    @Override public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(1, attacker, entity -> { });
        return true;
    }

    @Override public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return stack; }

    @Override public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        if (!level.f_46443_ && state.m_60800_(level, pos) != 0) stack.m_41622_(1, miner, entity -> { });
        return true;
    }

    public boolean isBlocking(ItemStack stack, LivingEntity entity) {
        return getEffectLevel(stack, BLOCKING) > 0 && entity != null && entity.m_6117_() && entity.m_21211_() == stack;
    }

    @Override public boolean canPerformAction(ItemStack stack, ToolAction action) { return getToolLevel(stack, action) > 0; }

    // Axes disable shields.
    @Override public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity target, LivingEntity attacker) {
        return canPerformAction(stack, ToolActions.AXE_DIG);
    }

    // The summed damage of the modules.
    public double getAbilityBaseDamage(LivingEntity entity, ItemStack stack) {
        return isBroken(stack) ? 0 : getAllModules(stack).stream().mapToDouble(module -> module.getDamage(stack)).sum();
    }

    private ToolAction getEffectiveTool(ItemStack stack, BlockState state) {
        return MINEABLE.entrySet().stream().filter(e -> state.m_204336_(e.getValue()) && getToolLevel(stack, e.getKey()) > 0)
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    @Override public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return !state.m_60834_() || getEffectiveTool(stack, state) != null;
    }

    @Override public float m_8102_(ItemStack stack, BlockState state) {
        ToolAction tool = getEffectiveTool(stack, state);
        return tool != null ? Math.max(1, getToolEfficiency(stack, tool)) : 1;
    }
}
