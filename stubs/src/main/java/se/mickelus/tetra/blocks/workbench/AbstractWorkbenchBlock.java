// Stand-in for Tetra.
package se.mickelus.tetra.blocks.workbench;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;

// A workbench block: holds a WorkbenchTile and may supply tools itself.
public abstract class AbstractWorkbenchBlock extends Block implements EntityBlock {
    protected AbstractWorkbenchBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new WorkbenchTile(pos, state); }

    // A plain workbench supplies no tools.
    public Collection<ToolAction> getTools(Level level, BlockPos pos, BlockState state) { return Set.of(); }

    /**
     * Always 0 in this stub, and the two consume methods below return the stack untouched; Tetra's
     * workbench gathers tool levels from tool-supplying blocks next to it.
     */
    public int getToolLevel(Level level, BlockPos pos, BlockState state, ToolAction tool) { return 0; }

    public Map<ToolAction, Integer> getToolLevels(Level level, BlockPos pos, BlockState state) {
        return getTools(level, pos, state).stream().collect(Collectors.toMap(tool -> tool, tool -> getToolLevel(level, pos, state, tool)));
    }

    // The block's side of tool work it supplies: the crafted stack after it.
    public ItemStack onCraftConsumeTool(Level level, BlockPos pos, BlockState state, ItemStack targetStack, String slot,
            boolean consume, Player player, ToolAction tool, int toolLevel, boolean fail) {
        return targetStack;
    }

    public ItemStack onActionConsumeTool(Level level, BlockPos pos, BlockState state, ItemStack targetStack, Player player,
            ToolAction tool, int toolLevel, boolean fail) {
        return targetStack;
    }
}
