/*
 * Turns a workbench to the reforge schematic and also performs the reforge itself through the
 * static craft method. canPerformOn and matches both read the tool's repair definitions from
 * IModularItem, and ReforgeSchematic reuses matches to accept its material. perform only selects
 * the schematic. craft must come afterwards, because it returns early unless
 * ReforgeSchematic.INSTANCE is already the tile's current schematic.
 */
package selvavo.tetraextras;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;

import se.mickelus.tetra.aspect.TetraEnchantmentHelper;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.blocks.workbench.action.WorkbenchAction;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.schematic.RepairDefinition;

/** Workbench action: opens the reforge schematic. */
public final class ReforgeAction implements WorkbenchAction {
    /**
     * Shared instance. The static craft method calls canPerformOn through it.
     */
    public static final ReforgeAction INSTANCE = new ReforgeAction();

    public static final String KEY = "tetraex_reforge";

    @Override
    public String getKey() {
        return KEY;
    }

    @Override
    public boolean canPerformOn(Player player, WorkbenchTile tile, ItemStack itemStack) {
        // Only IModularItem stacks whose repair definitions are non-null and non-empty qualify.
        // Any other stack gives false.
        if (itemStack.m_41720_() instanceof IModularItem modularItem) {
            Collection<RepairDefinition> definitions = modularItem.getRepairDefinitions(itemStack);
            return definitions != null && !definitions.isEmpty();
        }
        return false;
    }

    @Override
    public Collection<ToolAction> getRequiredToolActions(ItemStack itemStack) {
        // Reforging uses no tools, so the three tool queries answer with empty collections or
        // zero.
        return List.of();
    }

    @Override
    public int getRequiredToolLevel(ItemStack itemStack, ToolAction toolAction) {
        return 0;
    }

    @Override
    public Map<ToolAction, Integer> getRequiredTools(ItemStack itemStack) {
        return Map.of();
    }

    @Override
    public boolean allowInWorldInteraction() {
        return false;
    }

    /**
     * Checks whether {@code ingredient} is a valid repair material for {@code tool}, i.e. it
     * matches the repair ingredient of any of the tool's repair definitions.
     */
    public static boolean matches(ItemStack tool, ItemStack ingredient) {
        // An empty ingredient or a tool that is not an IModularItem never matches. A null
        // definition collection gives false as well.
        if (ingredient.m_41619_() || !(tool.m_41720_() instanceof IModularItem modularItem)) {
            return false;
        }

        Collection<RepairDefinition> definitions = modularItem.getRepairDefinitions(tool);
        if (definitions == null) {
            return false;
        }

        return definitions.stream().anyMatch(def -> {
            // A definition without a material is skipped instead of failing the whole check.
            if (def.material == null) {
                return false;
            }

            ItemStack probe = ingredient.m_41777_();
            // The predicate is tested on a copy resized to the definition's count, with 1 as the
            // lowest value, so it sees the required amount rather than the slot's size. For
            // example, a count of 0 gives a probe of 1.
            probe.m_41764_(Math.max(1, def.material.count));

            return def.material.getPredicate().m_45049_(probe);
        });
    }

    @Override
    public void perform(Player player, ItemStack itemStack, WorkbenchTile workbenchTile) {
        // The passed-in stack is discarded, and the tile's current target is used instead.
        itemStack = workbenchTile.getTargetItemStack();
        Level world = workbenchTile.m_58904_();

        // Nothing happens on the client (f_46443_ true), for a target that fails canPerformOn, or
        // when the player's m_20238_ value to the tile's centre exceeds 64.
        if (world != null && !world.f_46443_ && canPerformOn(player, workbenchTile, itemStack)
                && player.m_20238_(Vec3.m_82512_(workbenchTile.m_58899_())) <= 64) {
            // Only the schematic and the target's repair slot are set here. No material or XP is
            // taken.
            workbenchTile.setCurrentSchematic(ReforgeSchematic.INSTANCE,
                    ReforgeSchematic.INSTANCE.getSlot(itemStack));
        }
    }

    /**
     * Does one reforge. Each failed check returns before material or XP is spent. A success takes
     * exactly one item from slot 1, charges EXPERIENCE_COST, raises the repair count, rolls
     * quality, records history, resets the schematic and notifies the world and the player.
     */
    public static void craft(Player player, WorkbenchTile workbenchTile) {
        Level world = workbenchTile.m_58904_();
        ItemStack itemStack = workbenchTile.getTargetItemStack();

        // These are the same gates as perform, plus the reforge schematic must already be selected
        // and f_36078_ must be at least EXPERIENCE_COST.
        if (world != null && !world.f_46443_
                && workbenchTile.getCurrentSchematic() == ReforgeSchematic.INSTANCE
                && player.f_36078_ >= ReforgeSchematic.EXPERIENCE_COST
                && INSTANCE.canPerformOn(player, workbenchTile, itemStack)
                && player.m_20238_(Vec3.m_82512_(workbenchTile.m_58899_())) <= 64) {

            IItemHandler targetInventory = workbenchTile.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
            // Slot 1 holds the material, so a handler with fewer than two slots leaves nothing to
            // take.
            if (targetInventory == null || targetInventory.getSlots() < 2) {
                return;
            }

            // On a placeholder, slot 0 holds the single input item that the result replaces.
            boolean onPlaceholder = workbenchTile.isTargetPlaceholder();
            // A placeholder result is later written into slot 0, which needs a modifiable handler
            // and exactly one input item. For example, a stack of 2 in slot 0 aborts here.
            if (onPlaceholder && (!(targetInventory instanceof IItemHandlerModifiable)
                    || targetInventory.getStackInSlot(0).m_41613_() != 1)) {
                return;
            }

            ItemStack materialStack = targetInventory.getStackInSlot(1);

            if (onPlaceholder) {
                // Keep the input's custom name and replacement enchantments.
                ItemStack placeholderStack = targetInventory.getStackInSlot(0);
                if (placeholderStack.m_41788_()) {
                    itemStack.m_41714_(placeholderStack.m_41786_());
                }
                TetraEnchantmentHelper.transferReplacementEnchantments(placeholderStack, itemStack);
            }

            // A simulated extraction first confirms that one material item can be taken, so a
            // refusal aborts before any material or XP is spent.
            if (!matches(itemStack, materialStack)
                    || targetInventory.extractItem(1, 1, true).m_41613_() != 1) {
                return;
            }

            // The real extraction is checked again, because it can still yield something other
            // than one item.
            if (targetInventory.extractItem(1, 1, false).m_41613_() != 1) {
                return;
            }

            // XP is charged only after the material has actually been removed.
            player.m_6749_(-ReforgeSchematic.EXPERIENCE_COST);

            // Each reforge adds one to the raw repair count.
            ((IModularItem) itemStack.m_41720_()).incrementRepairCount(itemStack);
            // The quality roll follows the repair count increase, and history is recorded last,
            // all on the same stack.
            ForgeQuality.roll(itemStack, player);
            ForgingHistory.record(itemStack, player);

            // This stays empty off a placeholder, so nothing is reinserted below.
            ItemStack materialLeftovers = ItemStack.f_41583_;
            if (onPlaceholder) {
                // Hold back the remaining material while the result is placed in slot 0.
                materialLeftovers = targetInventory.extractItem(1,
                        targetInventory.getStackInSlot(1).m_41613_(), false);
                ((IItemHandlerModifiable) targetInventory).setStackInSlot(0, itemStack);
            }

            // Reapply the schematic for the updated tool.
            workbenchTile.setCurrentSchematic(ReforgeSchematic.INSTANCE,
                    ReforgeSchematic.INSTANCE.getSlot(itemStack));

            // Held-back material returns to slot 1 only after the result sits in slot 0 and the
            // schematic has been reset.
            if (!materialLeftovers.m_41619_()) {
                targetInventory.insertItem(1, materialLeftovers, false);
            }
            // The tile is marked, then a block update with the unchanged state and flag 3 is sent,
            // then the player's open container is refreshed, before the sound plays.
            workbenchTile.m_6596_();
            BlockState state = workbenchTile.m_58900_();
            world.m_7260_(workbenchTile.m_58899_(), state, state, 3);
            player.f_36096_.m_38946_();

            WorkbenchSounds.anvil(workbenchTile);
        }
    }
}
