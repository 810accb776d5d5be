// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.*;
import net.minecraftforge.registries.ForgeRegistries;

// one state per block in the stand-in
public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }
    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(ForgeRegistries.BLOCKS.getKey(block)); }
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    public float m_60800_(BlockGetter level, BlockPos pos) { return block.f_60439_.destroyTime; }
    public boolean m_60834_() { return block.f_60439_.requiresTool; }
    public boolean m_280555_() { return !m_60795_() && block.f_60439_.hasCollision; }
    @Override public String toString() { return "Block{" + ForgeRegistries.BLOCKS.getKey(block) + "}"; }
}
