/*
 * A Tetra workbench block that also acts as a hammer of a fixed tier, so crafts needing hammer
 * work up to that tier can run on the bench. getTools and getToolLevels add the hammer action to
 * whatever the base bench already reports. getToolLevel and getToolLevels report the higher of the
 * base level and the tier. The two consume hooks return the stack unchanged for hammer work at or
 * below the tier and defer to the base bench otherwise.
 */
package selvavo.tetraextras;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;

import se.mickelus.tetra.blocks.workbench.AbstractWorkbenchBlock;

public class TieredWorkbenchBlock extends AbstractWorkbenchBlock {
    /**
     * The methods below compare against this with ==, so they match only the instance
     * ToolAction.get returns for "hammer_dig".
     */
    public static final ToolAction HAMMER = ToolAction.get("hammer_dig");
    public final int tier;

    public TieredWorkbenchBlock(int tier) {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(4f).m_60955_());
        this.tier = tier;
    }

    @Override public Collection<ToolAction> getTools(Level level, BlockPos pos, BlockState state) {
        // The base collection is copied into a new set so adding the hammer does not change it,
        // and a hammer already present is not duplicated.
        HashSet<ToolAction> tools = new HashSet<>(super.getTools(level, pos, state));
        tools.add(HAMMER);
        return tools;
    }

    @Override public int getToolLevel(Level level, BlockPos pos, BlockState state, ToolAction tool) {
        // Other tools get max(base, 0), which is just the base level. For the hammer on a tier 3
        // bench with a base level of 1, the result is max(1, 3) = 3.
        return Math.max(super.getToolLevel(level, pos, state, tool), tool == HAMMER ? tier : 0);
    }

    @Override public Map<ToolAction, Integer> getToolLevels(Level level, BlockPos pos, BlockState state) {
        HashMap<ToolAction, Integer> tools = new HashMap<>(super.getToolLevels(level, pos, state));
        // If the base map already has a hammer level, merge keeps the larger one; if not, it
        // inserts the tier.
        tools.merge(HAMMER, tier, Math::max);
        return tools;
    }

    // Hammer work within this bench's tier is done by the bench itself, leaving the tool untouched.
    @Override public ItemStack onCraftConsumeTool(Level level, BlockPos pos, BlockState state, ItemStack stack,
            String slot, boolean remove, Player player, ToolAction tool, int toolLevel, boolean fail) {
        // The bound is inclusive. A tier 4 bench covers level 4 work, while level 5 work falls
        // through to the base handling.
        if (tool == HAMMER && toolLevel <= tier)
            return stack;

        return super.onCraftConsumeTool(level, pos, state, stack, slot, remove, player, tool, toolLevel, fail);
    }

    @Override public ItemStack onActionConsumeTool(Level level, BlockPos pos, BlockState state, ItemStack stack,
            Player player, ToolAction tool, int toolLevel, boolean fail) {
        // Same inclusive tier check as the crafting hook, applied to workbench actions.
        if (tool == HAMMER && toolLevel <= tier)
            return stack;

        return super.onActionConsumeTool(level, pos, state, stack, player, tool, toolLevel, fail);
    }

    @Override public void m_5871_(ItemStack stack, BlockGetter world, List<Component> tooltip, TooltipFlag flag) {
        super.m_5871_(stack, world, tooltip, flag);
        // The tier is passed as the argument of the translated line.
        tooltip.add(Component.m_237110_("tetraex.workbench.hammer", tier));
    }
}
