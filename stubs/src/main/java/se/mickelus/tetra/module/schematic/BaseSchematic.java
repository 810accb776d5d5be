// Stand-in for Tetra.
package se.mickelus.tetra.module.schematic;

import java.util.Map;
import java.util.Objects;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

import se.mickelus.tetra.module.data.GlyphData;

// A workbench schematic: applies to one slot of a relevant item, taking materials, experience and tools.
public abstract class BaseSchematic {
    public abstract String getKey();

    public abstract String getName();

    public abstract String[] getSources();

    public abstract String getDescription(ItemStack itemStack);

    public abstract int getNumMaterialSlots();

    public abstract String getSlotName(ItemStack itemStack, int slotIndex);

    public abstract int getRequiredQuantity(ItemStack itemStack, int slotIndex, ItemStack material);

    public abstract ItemStack[] getSlotPlaceholders(ItemStack itemStack, int slotIndex);

    public abstract boolean isRelevant(ItemStack itemStack);

    public abstract String getSlot(ItemStack itemStack);

    public abstract boolean acceptsMaterial(ItemStack itemStack, String slot, int slotIndex, ItemStack material);

    public abstract boolean isIntegrityViolation(Player player, ItemStack itemStack, ItemStack[] materials, String slot);

    public abstract int getExperienceCost(ItemStack itemStack, ItemStack[] materials, String slot);

    public abstract Map<ToolAction, Integer> getRequiredToolLevels(ItemStack itemStack, ItemStack[] materials);

    public abstract SchematicType getType();

    public abstract GlyphData getGlyph();

    // Returns the upgraded copy; with consume, the materials are used up in place.
    public abstract ItemStack applyUpgrade(ItemStack itemStack, ItemStack[] materials, boolean consume, String slot, Player player);

    public boolean isApplicableForSlot(String slot, ItemStack itemStack) {
        return isRelevant(itemStack) && Objects.equals(slot, getSlot(itemStack));
    }

    public boolean isMaterialsValid(ItemStack itemStack, String slot, ItemStack[] materials) {
        for (int i = 0; i < getNumMaterialSlots(); i++) {
            if (i >= materials.length || !acceptsMaterial(itemStack, slot, i, materials[i])
                    || materials[i].m_41613_() < getRequiredQuantity(itemStack, i, materials[i])) return false;
        }
        return true;
    }

    public boolean canApplyUpgrade(Player player, ItemStack itemStack, ItemStack[] materials, String slot, Map<ToolAction, Integer> availableTools) {
        return isMaterialsValid(itemStack, slot, materials) && !isIntegrityViolation(player, itemStack, materials, slot)
                && (player.m_7500_() || player.f_36078_ >= getExperienceCost(itemStack, materials, slot))
                && getRequiredToolLevels(itemStack, materials).entrySet().stream()
                        .allMatch(tool -> availableTools.getOrDefault(tool.getKey(), 0) >= tool.getValue());
    }
}
