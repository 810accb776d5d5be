// Stand-in for L_Ender's Cataclysm.
package com.github.L_Ender.cataclysm.items;

import com.github.L_Ender.cataclysm.init.ModItems;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;

// a gauntlet that blocks like a shield and armours the hand that holds it
public class Gauntlet_of_Bulwark extends Item {
    private static final UUID DAMAGE = UUID.fromString("7b3c1f0e-2a9d-4c55-9e6b-1d2f3a4b5c01"), ARMOR = UUID.fromString("7b3c1f0e-2a9d-4c55-9e6b-1d2f3a4b5c02");

    public Gauntlet_of_Bulwark(Properties properties) { super(properties); }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        return stack.m_41720_() == this ? ModItems.start(player, hand) : InteractionResultHolder.m_19100_(stack);
    }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.BLOCK; }
    @Override public int m_8105_(ItemStack stack) { return 72000; }
    @Override public boolean canPerformAction(ItemStack stack, ToolAction action) { return action == ModItems.SHIELD_BLOCK; }
    @Override public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        AttributeModifier armor = new AttributeModifier(ARMOR, "Gauntlet armor", 4, AttributeModifier.Operation.ADDITION);
        return switch (slot) {
            case OFFHAND -> ImmutableMultimap.of(Attributes.f_22284_, armor);
            case MAINHAND -> ImmutableMultimap.of(Attributes.f_22284_, armor, Attributes.f_22281_, new AttributeModifier(DAMAGE, "Weapon modifier", 6, AttributeModifier.Operation.ADDITION));
            default -> ImmutableMultimap.of();
        };
    }
}
