// Stand-in for Tetra.
package se.mickelus.tetra.blocks.workbench;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import se.mickelus.tetra.blocks.workbench.action.WorkbenchAction;
import se.mickelus.tetra.module.schematic.BaseSchematic;
import se.mickelus.tetra.properties.IToolProvider;

// The workbench's block entity: slot 0 holds the item worked on, slots 1-3 the materials. A schematic is
// chosen for one slot of the item, then crafted; actions and tweaks act on the item directly. Tools come
// from the block and from the player's inventory.
public class WorkbenchTile extends BlockEntity {
    public static final RegistryObject<BlockEntityType<WorkbenchTile>> type =
            RegistryObject.create(new ResourceLocation("tetra", "workbench"), ForgeRegistries.BLOCK_ENTITY_TYPES);
    private static final Map<String, WorkbenchAction> actions = new LinkedHashMap<>();

    private final Handler handler = new Handler();
    private BaseSchematic currentSchematic;
    private String currentSlot;

    public WorkbenchTile(BlockPos pos, BlockState state) { super(type.get(), pos, state); }

    public static void registerAction(WorkbenchAction action) { actions.put(action.getKey(), action); }

    public ItemStack getTargetItemStack() { return handler.getStackInSlot(0); }

    // The stand-in knows no vanilla items that turn into modular ones, so the target is never a placeholder.
    public boolean isTargetPlaceholder() { return false; }

    public BaseSchematic getCurrentSchematic() { return currentSchematic; }

    public String getCurrentSlot() { return currentSlot; }

    public void setCurrentSchematic(BaseSchematic schematic, String slot) {
        currentSchematic = schematic;
        currentSlot = slot;
        m_6596_();
    }

    public void clearSchematic() { setCurrentSchematic(null, null); }

    public WorkbenchAction[] getAvailableActions(Player player) {
        ItemStack target = getTargetItemStack();
        return actions.values().stream().filter(action -> action.canPerformOn(player, this, target)).toArray(WorkbenchAction[]::new);
    }

    public void performAction(Player player, String key) {
        WorkbenchAction action = actions.get(key);
        Level level = m_58904_();
        if (action == null || level == null || !action.canPerformOn(player, this, getTargetItemStack())) return;
        Map<ToolAction, Integer> required = action.getRequiredTools(getTargetItemStack());
        Map<ToolAction, Integer> available = getAvailableTools(player);
        if (required.entrySet().stream().anyMatch(tool -> available.getOrDefault(tool.getKey(), 0) < tool.getValue())) return;
        action.perform(player, getTargetItemStack(), this);
        for (Map.Entry<ToolAction, Integer> tool : required.entrySet())
            if (!wearPlayerTool(player, tool.getKey(), tool.getValue()) && m_58900_().m_60734_() instanceof AbstractWorkbenchBlock block)
                handler.setStackInSlot(0, block.onActionConsumeTool(level, m_58899_(), m_58900_(), getTargetItemStack(), player, tool.getKey(), tool.getValue(), false));
    }

    public void craft(Player player) {
        Level level = m_58904_();
        ItemStack target = getTargetItemStack();
        ItemStack[] materials = {handler.getStackInSlot(1), handler.getStackInSlot(2), handler.getStackInSlot(3)};
        if (currentSchematic == null || level == null || level.f_46443_
                || !currentSchematic.canApplyUpgrade(player, target, materials, currentSlot, getAvailableTools(player))) return;
        int cost = currentSchematic.getExperienceCost(target, materials, currentSlot);
        Map<ToolAction, Integer> tools = currentSchematic.getRequiredToolLevels(target, materials);
        ItemStack result = currentSchematic.applyUpgrade(target, materials, true, currentSlot, player);
        for (Map.Entry<ToolAction, Integer> tool : tools.entrySet())
            if (!wearPlayerTool(player, tool.getKey(), tool.getValue()) && m_58900_().m_60734_() instanceof AbstractWorkbenchBlock block)
                result = block.onCraftConsumeTool(level, m_58899_(), m_58900_(), result, currentSlot, true, player, tool.getKey(), tool.getValue(), false);
        if (!player.m_7500_()) player.m_6749_(-cost);
        handler.setStackInSlot(0, result);
        for (int i = 1; i < handler.getSlots(); i++) if (handler.getStackInSlot(i).m_41619_()) handler.setStackInSlot(i, ItemStack.f_41583_);
        clearSchematic();
    }

    // Writes each tweak step into the stack's tag under "<slot>:<tweak>".
    public void tweak(Player player, String slot, Map<String, Integer> tweaks) {
        ItemStack result = getTargetItemStack().m_41777_();
        if (result.m_41619_() || !result.m_41782_() || result.m_41783_().m_128461_(slot).isEmpty()) return;
        tweaks.forEach((tweak, step) -> result.m_41784_().m_128405_(slot + ":" + tweak, step));
        handler.setStackInSlot(0, result);
    }

    // The best level of every tool the block and the player's inventory supply.
    public Map<ToolAction, Integer> getAvailableTools(Player player) {
        Map<ToolAction, Integer> tools = new HashMap<>();
        if (m_58900_().m_60734_() instanceof AbstractWorkbenchBlock block) tools.putAll(block.getToolLevels(m_58904_(), m_58899_(), m_58900_()));
        Inventory inventory = player.m_150109_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (stack.m_41720_() instanceof IToolProvider provider && provider.canProvideTools(stack))
                provider.getToolData(stack).levelMap.forEach((tool, level) -> tools.merge(tool, level.intValue(), Math::max));
        }
        return tools;
    }

    // Tool work is done by the player's own tool first (worn by one); the block is asked only when none is carried.
    private static boolean wearPlayerTool(Player player, ToolAction tool, int level) {
        ItemStack stack = findTool(player, tool, level);
        if (!stack.m_41619_() && stack.m_41763_()) stack.m_41622_(1, player, user -> { });
        return !stack.m_41619_();
    }

    // The first stack in the player's inventory supplying the tool at the level, or the empty stack.
    public static ItemStack findTool(Player player, ToolAction tool, int level) {
        Inventory inventory = player.m_150109_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (stack.m_41720_() instanceof IToolProvider provider && provider.getToolLevel(stack, tool) >= level) return stack;
        }
        return ItemStack.f_41583_;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return capability == ForgeCapabilities.ITEM_HANDLER ? LazyOptional.of(() -> handler).cast() : LazyOptional.empty();
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability) { return getCapability(capability, null); }

    /**
     * Four slots in a plain array; unlike Forge's ItemStackHandler there is no isItemValid check,
     * and a slot outside 0-3 ends in ArrayIndexOutOfBoundsException instead of ItemStackHandler's
     * RuntimeException naming the valid range.
     */
    private final class Handler implements IItemHandlerModifiable {
        private final ItemStack[] stacks = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};

        @Override public int getSlots() { return stacks.length; }

        @Override public ItemStack getStackInSlot(int slot) { return stacks[slot]; }

        @Override public void setStackInSlot(int slot, ItemStack stack) {
            stacks[slot] = stack;
            m_6596_();
        }

        @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            ItemStack current = stacks[slot];
            // Stacks merge on the same item and an equal tag only, while Forge's
            // ItemHandlerHelper.canItemStacksStack, which ItemStackHandler uses, also requires
            // compatible capabilities.
            if (stack.m_41619_() || !current.m_41619_() && (current.m_41720_() != stack.m_41720_() || !Objects.equals(current.m_41783_(), stack.m_41783_())))
                return stack;
            int moved = Math.min(stack.m_41613_(), Math.min(getSlotLimit(slot), stack.m_41741_()) - current.m_41613_());
            if (moved <= 0) return stack;
            if (!simulate) setStackInSlot(slot, copy(stack, current.m_41613_() + moved));
            return moved == stack.m_41613_() ? ItemStack.f_41583_ : copy(stack, stack.m_41613_() - moved);
        }

        @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
            ItemStack current = stacks[slot];
            int moved = Math.min(amount, current.m_41613_());
            if (moved <= 0) return ItemStack.f_41583_;
            ItemStack extracted = copy(current, moved);
            if (!simulate) setStackInSlot(slot, moved == current.m_41613_() ? ItemStack.f_41583_ : copy(current, current.m_41613_() - moved));
            return extracted;
        }

        @Override public int getSlotLimit(int slot) { return slot == 0 ? 1 : 64; }

        private static ItemStack copy(ItemStack stack, int count) {
            ItemStack copy = stack.m_41777_();
            copy.m_41764_(count);
            return copy;
        }
    }
}
