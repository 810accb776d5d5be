// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) { super(properties); this.block = block; f_41373_.put(block, this); }
    public Block m_40614_() { return block; }

    // places the block against the clicked face when that spot is free
    @Override public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_().m_5484_(context.m_43719_(), 1);
        // Requires air, whereas the game also accepts replaceable blocks and checks collisions and
        // survival.
        if (!level.m_8055_(pos).m_60795_() || context.m_43723_() != null && !context.m_43723_().m_36204_(pos, context.m_43719_(), context.m_43722_())) return InteractionResult.FAIL;
        if (!level.f_46443_) {
            // Always places the default state, whereas the game asks the block for a placement
            // state.
            level.m_46597_(pos, block.m_49966_());
            if (context.m_43723_() == null || !context.m_43723_().m_7500_()) context.m_43722_().m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
    @Override public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { block.m_5871_(stack, level, tooltip, flag); }
    @Override public String m_5524_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return "block." + id.m_135827_() + "." + id.m_135815_();
    }
}
