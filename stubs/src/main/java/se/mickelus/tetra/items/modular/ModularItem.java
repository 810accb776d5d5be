// Stand-in for Tetra.
package se.mickelus.tetra.items.modular;

import java.util.Arrays;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.module.data.ToolData;

// A modular item whose slots are the loaded modules' slots under one prefix ("sword", "double", ...).
public abstract class ModularItem extends Item implements IModularItem {
    protected final String slotPrefix;

    protected ModularItem(Item.Properties properties, String slotPrefix) {
        super(properties);
        this.slotPrefix = slotPrefix;
    }

    protected DataManager.Slots getSlots(ItemStack stack) { return DataManager.instance.getSlots(slotPrefix); }

    @Override public String[] getMajorModuleKeys(ItemStack stack) { return getSlots(stack).major(); }

    @Override public String[] getMinorModuleKeys(ItemStack stack) { return getSlots(stack).minor(); }

    @Override public ItemStack getDefaultStack() { return new ItemStack(this); }

    @Override public boolean canProvideTools(ItemStack stack) { return !isBroken(stack); }

    @Override public ToolData getToolData(ItemStack stack) { return getToolDataRaw(stack); }

    // The best level and efficiency any module gives for each tool action.
    public ToolData getToolDataRaw(ItemStack stack) {
        return getAllModules(stack).stream().map(module -> module.getToolData(stack)).reduce(new ToolData(), ToolData::merge);
    }

    // Durability is the sum of the modules' durability.
    @Override public int getMaxDamage(ItemStack stack) {
        return Math.max(0, getAllModules(stack).stream().mapToInt(module -> module.getDurability(stack)).sum());
    }

    @Override public void setDamage(ItemStack stack, int damage) { super.setDamage(stack, damage); }

    // Damage that would break the item stops at full damage: the item is then broken, not gone.
    @Override public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        int max = getMaxDamage(stack);
        if (stack.m_41773_() + amount < max) return amount;
        setDamage(stack, max);
        return 0;
    }

    // "<prefixes> <item name>": prefixes of all modules, then the first item name a major module gives.
    @Override public Component m_7626_(ItemStack stack) {
        String name = Arrays.stream(getMajorModules(stack)).filter(module -> module != null)
                .map(module -> module.getItemName(stack)).filter(value -> !value.isEmpty()).findFirst()
                .orElseGet(() -> super.m_7626_(stack).getString());
        return Component.m_237113_((getDisplayNamePrefixes(stack) + " " + name).trim());
    }
}
