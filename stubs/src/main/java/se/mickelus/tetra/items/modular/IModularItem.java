// Stand-in for Tetra.
package se.mickelus.tetra.items.modular;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.ItemModuleMajor;
import se.mickelus.tetra.module.data.EffectData;
import se.mickelus.tetra.module.model.AbstractTextureModelData;
import se.mickelus.tetra.module.schematic.RepairDefinition;
import se.mickelus.tetra.properties.IToolProvider;

// An item built from modules: tag[slot] = module key, tag[module key + "_material"] = variant key.
public interface IModularItem extends IToolProvider {
    String REPAIR_COUNT = "repairCount";

    String[] getMajorModuleKeys(ItemStack stack);

    String[] getMinorModuleKeys(ItemStack stack);

    ItemStack getDefaultStack();

    static void putModuleInSlot(ItemStack stack, String slot, String module, String variant) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_(slot, module);
        tag.m_128359_(module + "_material", variant);
    }

    // A fresh id marks the stack as changed.
    static void updateIdentifier(ItemStack stack) { stack.m_41784_().m_128359_("id", UUID.randomUUID().toString()); }

    default ItemModule getModuleFromSlot(ItemStack stack, String slot) {
        return stack.m_41782_() ? DataManager.instance.getModule(stack.m_41783_().m_128461_(slot)) : null;
    }

    // One entry per major slot, null where the slot is empty.
    default ItemModuleMajor[] getMajorModules(ItemStack stack) {
        return Arrays.stream(getMajorModuleKeys(stack)).map(slot -> getModuleFromSlot(stack, slot))
                .map(module -> module instanceof ItemModuleMajor major ? major : null).toArray(ItemModuleMajor[]::new);
    }

    default Collection<ItemModule> getAllModules(ItemStack stack) {
        return Stream.concat(Arrays.stream(getMajorModuleKeys(stack)), Arrays.stream(getMinorModuleKeys(stack)))
                .map(slot -> getModuleFromSlot(stack, slot)).filter(Objects::nonNull).toList();
    }

    // A modular item stops at full damage instead of breaking apart.
    default boolean isBroken(ItemStack stack) {
        int max = stack.m_41776_();
        return max > 0 && stack.m_41773_() >= max;
    }

    /**
     * This stub merges the effect data of all modules again on every call and keeps no cache,
     * unlike Tetra, which caches the merged result per stack.
     */
    default EffectData getEffectDataCached(ItemStack stack) {
        return getAllModules(stack).stream().map(module -> module.getEffectData(stack)).reduce(new EffectData(), EffectData::merge);
    }

    // Broken items have no effects.
    default int getEffectLevel(ItemStack stack, ItemEffect effect) {
        return isBroken(stack) ? 0 : getEffectDataCached(stack).getLevel(effect);
    }

    default String getDisplayNamePrefixes(ItemStack stack) {
        return getAllModules(stack).stream().map(module -> module.getItemPrefix(stack)).filter(prefix -> !prefix.isEmpty())
                .collect(Collectors.joining(" "));
    }

    default List<AbstractTextureModelData> getModels(ItemStack stack) {
        List<AbstractTextureModelData> models = new ArrayList<>();
        getAllModules(stack).forEach(module -> models.addAll(List.of(module.getModels(stack))));
        return models;
    }

    // Repairs go round the repairable major modules, one per repair.
    private String[] getRepairSlots(ItemStack stack) {
        return Arrays.stream(getMajorModuleKeys(stack)).filter(slot -> {
            ItemModule module = getModuleFromSlot(stack, slot);
            return module != null && !module.getRepairDefinitions(stack).isEmpty();
        }).toArray(String[]::new);
    }

    default ItemModule[] getRepairCycle(ItemStack stack) {
        return Arrays.stream(getRepairSlots(stack)).map(slot -> getModuleFromSlot(stack, slot)).toArray(ItemModule[]::new);
    }

    // The slot repaired next, null when nothing on the stack can be repaired.
    default String getRepairSlot(ItemStack stack) {
        String[] slots = getRepairSlots(stack);
        return slots.length == 0 ? null : slots[getRepairCount(stack) % slots.length];
    }

    default Optional<ItemModule> getRepairModule(ItemStack stack) {
        return Optional.ofNullable(getRepairSlot(stack)).map(slot -> getModuleFromSlot(stack, slot));
    }

    default Collection<RepairDefinition> getRepairDefinitions(ItemStack stack) {
        return getRepairModule(stack).map(module -> (Collection<RepairDefinition>) module.getRepairDefinitions(stack)).orElse(List.of());
    }

    default int getRepairCount(ItemStack stack) { return stack.m_41782_() ? stack.m_41783_().m_128451_(REPAIR_COUNT) : 0; }

    default void incrementRepairCount(ItemStack stack) { stack.m_41784_().m_128405_(REPAIR_COUNT, getRepairCount(stack) + 1); }
}
