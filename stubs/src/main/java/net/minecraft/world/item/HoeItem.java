// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) { super(attackDamage, attackSpeed, tier, BlockTags.f_144281_, properties); }

    @Override public boolean canPerformAction(ItemStack stack, ToolAction action) { return action == ToolActions.HOE_DIG || action == ToolActions.HOE_TILL; }

    // tills grass or dirt with free space above into farmland, wearing the used stack; Forge asks the stack in hand
    // whether it can till first (the block's getToolModifiedState)
    @Override public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);
        // Only grass and dirt become farmland in this stub; the game's hoe also tills dirt paths
        // and turns coarse or rooted dirt into dirt.
        if (!context.m_43722_().canPerformAction(ToolActions.HOE_TILL) || context.m_43719_() == Direction.DOWN || !level.m_8055_(pos.m_7918_(0, 1, 0)).m_60795_()
                || !(state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_50493_))) return InteractionResult.PASS;
        Player player = context.m_43723_();
        level.m_5594_(player, pos, SoundEvents.f_12406_, SoundSource.BLOCKS, 1, 1);
        if (!level.f_46443_) {
            level.m_46597_(pos, Blocks.f_50093_.m_49966_());
            // The game's break callback tells nearby players the hoe broke; this stub passes one
            // that does nothing.
            if (player != null) context.m_43722_().m_41622_(1, player, p -> {});
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
