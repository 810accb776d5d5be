// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends Item {
    private final TagKey<Block> blocks;
    protected final Tier tier;

    /**
     * Ignores the attack damage and speed, which the game turns into main-hand attribute
     * modifiers.
     */
    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
        this.tier = tier;
        this.blocks = blocks;
    }
    @Override public float m_8102_(ItemStack stack, BlockState state) { return state.m_204336_(blocks) ? tier.m_6624_() : 1; }
    /**
     * Checks the tag only, whereas the game also checks the tier.
     */
    @Override public boolean m_8096_(BlockState state) { return state.m_204336_(blocks); }
    @Override public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { stack.m_41622_(2, attacker, e -> {}); return true; }
    @Override public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        if (!level.f_46443_ && state.m_60800_(level, pos) != 0) stack.m_41622_(1, miner, e -> {});
        return true;
    }
}
