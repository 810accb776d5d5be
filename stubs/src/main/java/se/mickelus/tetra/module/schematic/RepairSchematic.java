// Stand-in for Tetra.
package se.mickelus.tetra.module.schematic;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

import se.mickelus.tetra.gui.GuiTextures;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.data.GlyphData;

// Repairs the item's next repair module (see IModularItem) with that variant's repair material:
// one material removes that module's durability worth of damage and counts one repair.
public class RepairSchematic extends BaseSchematic {
    protected final IModularItem item;
    protected final String identifier;

    public RepairSchematic(IModularItem item, String identifier) {
        this.item = item;
        this.identifier = identifier;
    }

    @Override public String getKey() { return "repair/" + identifier; }

    @Override public String getName() { return Component.m_237115_("tetra.schematic.repair").getString(); }

    @Override public String[] getSources() { return new String[] {"Tetra"}; }

    @Override public String getDescription(ItemStack itemStack) { return Component.m_237115_("tetra.schematic.repair.description").getString(); }

    @Override public int getNumMaterialSlots() { return 1; }

    @Override public String getSlotName(ItemStack itemStack, int slotIndex) { return Component.m_237115_("tetra.schematic.repair.material").getString(); }

    @Override public int getRequiredQuantity(ItemStack itemStack, int slotIndex, ItemStack material) {
        return definitions(itemStack).stream().filter(def -> matches(def, material)).mapToInt(def -> Math.max(1, def.material.count)).findFirst().orElse(1);
    }

    @Override public ItemStack[] getSlotPlaceholders(ItemStack itemStack, int slotIndex) {
        return definitions(itemStack).stream().flatMap(def -> Arrays.stream(def.material.getApplicableItemStacks())).toArray(ItemStack[]::new);
    }

    @Override public boolean isRelevant(ItemStack itemStack) {
        return itemStack.m_41720_() == item && !item.getRepairDefinitions(itemStack).isEmpty();
    }

    @Override public String getSlot(ItemStack itemStack) { return item.getRepairSlot(itemStack); }

    @Override public boolean acceptsMaterial(ItemStack itemStack, String slot, int slotIndex, ItemStack material) {
        return slotIndex == 0 && definitions(itemStack).stream().anyMatch(def -> matches(def, material));
    }

    @Override public boolean isIntegrityViolation(Player player, ItemStack itemStack, ItemStack[] materials, String slot) { return false; }

    @Override public int getExperienceCost(ItemStack itemStack, ItemStack[] materials, String slot) { return 0; }

    @Override public Map<ToolAction, Integer> getRequiredToolLevels(ItemStack itemStack, ItemStack[] materials) { return Map.of(); }

    @Override public SchematicType getType() { return SchematicType.other; }

    @Override public GlyphData getGlyph() { return new GlyphData(GuiTextures.toolActions, 0, 0); }

    @Override public ItemStack applyUpgrade(ItemStack itemStack, ItemStack[] materials, boolean consume, String slot, Player player) {
        ItemStack result = itemStack.m_41777_();
        ItemModule module = item.getModuleFromSlot(itemStack, slot);
        if (module == null || !isMaterialsValid(itemStack, slot, materials)) return result;
        result.m_41721_(Math.max(0, result.m_41773_() - Math.max(1, module.getDurability(itemStack))));
        if (consume) {
            materials[0].m_41774_(getRequiredQuantity(itemStack, 0, materials[0]));
            item.incrementRepairCount(result);
        }
        return result;
    }

    private Collection<RepairDefinition> definitions(ItemStack itemStack) {
        return itemStack.m_41720_() instanceof IModularItem modular ? modular.getRepairDefinitions(itemStack) : List.of();
    }

    // The predicate is asked with the count the definition needs, so the count is checked separately.
    private static boolean matches(RepairDefinition definition, ItemStack material) {
        if (material.m_41619_()) return false;
        ItemStack probe = material.m_41777_();
        probe.m_41764_(Math.max(1, definition.material.count));
        return definition.material.getPredicate().m_45049_(probe);
    }
}
