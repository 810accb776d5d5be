// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    protected final BlockPos f_58858_;
    private final BlockState blockState;
    protected Level f_58857_;
    public int changes; // recorder: how often the entity was marked changed

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { f_58858_ = pos; blockState = state; }
    public Level m_58904_() { return f_58857_; }
    public void m_142339_(Level level) { f_58857_ = level; }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockState m_58900_() { return blockState; }
    /**
     * Only counts; the game marks the chunk unsaved and updates comparators.
     */
    public void m_6596_() { changes++; }
}
