/*
 * A single-slot workbench schematic whose material must satisfy ReforgeAction.matches for the
 * tool's own repair slot. isMaterialsValid calls acceptsMaterial, which needs isApplicableForSlot
 * (isRelevant plus getSlot) and then matches. applyUpgrade changes only a copy of the tool and
 * repeats the repair count, quality and history steps of ReforgeAction.craft. getDescription adds
 * the tool's repair cycle with the current module highlighted.
 */
package selvavo.tetraextras;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

import se.mickelus.tetra.gui.GuiTextures;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.data.GlyphData;
import se.mickelus.tetra.module.schematic.BaseSchematic;
import se.mickelus.tetra.module.schematic.RepairDefinition;
import se.mickelus.tetra.module.schematic.SchematicType;

/** Reforge schematic: consumes one repair material to raise the item's repair count, at an
 *  XP cost. */
public final class ReforgeSchematic extends BaseSchematic {
    /** XP levels consumed per reforge. */
    public static final int EXPERIENCE_COST = 1;

    /**
     * Shared instance. ReforgeAction compares the tile's current schematic with it by identity, so
     * no other instance is ever selected.
     */
    public static final ReforgeSchematic INSTANCE = new ReforgeSchematic();

    @Override
    public String getKey() {
        return "tetraex/reforge";
    }

    @Override
    public String getName() {
        return Component.m_237115_("tetraex.reforge.name").getString();
    }

    @Override
    public String[] getSources() {
        return new String[] { "Tetra Extras" };
    }

    @Override
    public String getDescription(ItemStack itemStack) {
        // The repair cycle is appended only for modular items. Other stacks, or null, get just the
        // translated base text.
        String description = Component.m_237115_("tetraex.reforge.description").getString();

        if (itemStack != null && itemStack.m_41720_() instanceof IModularItem modularItem) {
            ItemModule currentModule = modularItem.getRepairModule(itemStack).orElse(null);
            // Null cycle entries are dropped. The module that is the same object as the current
            // repair module is wrapped in WHITE and RESET, the others show plain names, and all
            // are joined with commas.
            String cycle = Arrays.stream(modularItem.getRepairCycle(itemStack))
                    .filter(Objects::nonNull)
                    .map(module -> module == currentModule
                            ? ChatFormatting.WHITE + module.getName(itemStack) + ChatFormatting.RESET
                            : module.getName(itemStack))
                    .collect(Collectors.joining(", "));

            // An empty cycle adds no line, so the description stays the base text.
            if (!cycle.isEmpty()) {
                description += "\n\n" + Component.m_237110_("tetraex.reforge.cycle", cycle).getString();
            }
        }

        return description;
    }

    @Override
    public int getExperienceCost(ItemStack itemStack, ItemStack[] materials, String slot) {
        return EXPERIENCE_COST;
    }

    @Override
    public boolean canApplyUpgrade(Player player, ItemStack itemStack, ItemStack[] materials, String slot,
            Map<ToolAction, Integer> availableTools) {
        // The XP test comes first and skips the base class check when it fails.
        return player.f_36078_ >= EXPERIENCE_COST
                && super.canApplyUpgrade(player, itemStack, materials, slot, availableTools);
    }

    @Override
    public int getNumMaterialSlots() {
        // There is one material slot, index 0, the only index that acceptsMaterial and
        // getSlotPlaceholders accept.
        return 1;
    }

    @Override
    public String getSlotName(ItemStack itemStack, int slotIndex) {
        return Component.m_237115_("tetraex.reforge.material").getString();
    }

    @Override
    public int getRequiredQuantity(ItemStack itemStack, int slotIndex, ItemStack material) {
        // Always one item, whatever the slot index or material.
        return 1;
    }

    @Override
    public ItemStack[] getSlotPlaceholders(ItemStack itemStack, int slotIndex) {
        // Lists every applicable stack of every definition that has a material, each copy resized
        // to 1. A null definition set or any index other than 0 gives an empty array.
        if (slotIndex == 0 && itemStack.m_41720_() instanceof IModularItem modularItem) {
            Collection<RepairDefinition> definitions = modularItem.getRepairDefinitions(itemStack);
            if (definitions == null) {
                return new ItemStack[0];
            }

            return definitions.stream()
                    .filter(def -> def.material != null)
                    .flatMap(def -> Arrays.stream(def.material.getApplicableItemStacks()))
                    .map(stack -> {
                        ItemStack single = stack.m_41777_();
                        single.m_41764_(1);
                        return single;
                    })
                    .toArray(ItemStack[]::new);
        }
        return new ItemStack[0];
    }

    @Override
    public boolean isRelevant(ItemStack itemStack) {
        if (itemStack.m_41720_() instanceof IModularItem modularItem) {
            Collection<RepairDefinition> definitions = modularItem.getRepairDefinitions(itemStack);
            return definitions != null && !definitions.isEmpty();
        }
        return false;
    }

    @Override
    public String getSlot(ItemStack itemStack) {
        // A stack that is not an IModularItem has no repair slot and gives null.
        return itemStack.m_41720_() instanceof IModularItem modularItem
                ? modularItem.getRepairSlot(itemStack)
                : null;
    }

    @Override
    public boolean isApplicableForSlot(String slot, ItemStack itemStack) {
        // Objects.equals would let a null slot equal a null repair slot, but isRelevant has
        // already rejected stacks without repair definitions.
        return isRelevant(itemStack) && Objects.equals(slot, getSlot(itemStack));
    }

    @Override
    public boolean acceptsMaterial(ItemStack itemStack, String slot, int slotIndex, ItemStack material) {
        return slotIndex == 0 && isApplicableForSlot(slot, itemStack)
                && ReforgeAction.matches(itemStack, material);
    }

    @Override
    public boolean isMaterialsValid(ItemStack itemStack, String slot, ItemStack[] materials) {
        // The first material must be accepted and hold at least one item. An empty array fails,
        // and entries after index 0 are ignored.
        return materials.length > 0 && acceptsMaterial(itemStack, slot, 0, materials[0])
                && materials[0].m_41613_() >= 1;
    }

    @Override
    public boolean isIntegrityViolation(Player player, ItemStack itemStack, ItemStack[] materials, String slot) {
        // Reforging is never reported as an integrity violation.
        return false;
    }

    @Override
    public Map<ToolAction, Integer> getRequiredToolLevels(ItemStack itemStack, ItemStack[] materials) {
        // Reforging requires no tools.
        return Map.of();
    }

    @Override
    public SchematicType getType() {
        return SchematicType.other;
    }

    @Override
    public GlyphData getGlyph() {
        return new GlyphData(GuiTextures.toolActions, 0, 0);
    }

    @Override
    public ItemStack applyUpgrade(ItemStack itemStack, ItemStack[] materials, boolean consume, String slot,
            Player player) {
        // The input stack is never changed. The copy comes back unmodified unless every condition
        // below holds, for example on a preview with consume false or on the client.
        ItemStack result = itemStack.m_41777_();
        if (consume && player != null && !player.m_9236_().f_46443_
                && isMaterialsValid(itemStack, slot, materials)) {
            // One item is taken from the caller's material stack itself, while all tool changes go
            // to the copy.
            materials[0].m_41774_(1);

            // Permanent +1 repair count.
            ((IModularItem) result.m_41720_()).incrementRepairCount(result);
            // This follows the same order as ReforgeAction.craft: repair count, then quality roll,
            // then history.
            ForgeQuality.roll(result, player);
            ForgingHistory.record(result, player);
        }
        return result;
    }
}
