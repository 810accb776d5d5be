// Stand-in for Tetra.
package se.mickelus.tetra.blocks.workbench.action;

import java.util.Collection;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

import se.mickelus.tetra.blocks.workbench.WorkbenchTile;

// Something a workbench can do to the item on it, besides schematics.
public interface WorkbenchAction {
    String getKey();

    boolean canPerformOn(Player player, WorkbenchTile tile, ItemStack itemStack);

    Collection<ToolAction> getRequiredToolActions(ItemStack itemStack);

    int getRequiredToolLevel(ItemStack itemStack, ToolAction toolAction);

    Map<ToolAction, Integer> getRequiredTools(ItemStack itemStack);

    boolean allowInWorldInteraction();

    void perform(Player player, ItemStack itemStack, WorkbenchTile workbenchTile);
}
