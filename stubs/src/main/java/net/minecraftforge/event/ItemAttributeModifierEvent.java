// Stand-in for Minecraft Forge 47.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

// Posted when a stack's attribute modifiers for a slot are gathered: the poster adds the item's own modifiers,
// posts, and uses getModifiers().
public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final EquipmentSlot slotType;
    private final Map<Attribute, List<AttributeModifier>> modifiers = new LinkedHashMap<>();

    public ItemAttributeModifierEvent(ItemStack stack, EquipmentSlot slotType) {
        this.stack = stack;
        this.slotType = slotType;
    }

    public ItemStack getItemStack() { return stack; }
    public EquipmentSlot getSlotType() { return slotType; }
    public Map<Attribute, List<AttributeModifier>> getModifiers() { return modifiers; }

    public boolean addModifier(Attribute attribute, AttributeModifier modifier) {
        return modifiers.computeIfAbsent(attribute, a -> new ArrayList<>()).add(modifier);
    }
}
