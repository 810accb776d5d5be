// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

// Vanilla behaviour under SRG names, plus the Forge item hooks (plain names) that stacks route through.
public class Item implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    private final int maxStackSize, maxDamage;
    private final boolean fireResistant;
    private final Item craftingRemainingItem;

    public Item(Properties p) {
        maxStackSize = p.maxStackSize; maxDamage = p.maxDamage; fireResistant = p.fireResistant; craftingRemainingItem = p.remainder;
    }

    @Override public Item m_5456_() { return this; }
    /**
     * The game starts eating here when the item is food; this stub always passes with the held
     * stack, whatever the item.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.m_19098_(player.m_21120_(hand)); }
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int remaining) {}
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
    public int m_8105_(ItemStack stack) { return 0; }
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remaining) {}
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return stack; }
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) { return false; }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public float m_8102_(ItemStack stack, BlockState state) { return 1; }
    public boolean m_8096_(BlockState state) { return false; }
    public boolean m_41386_(DamageSource source) { return !fireResistant || !source.m_269533_(DamageTypeTags.f_268745_); }
    public boolean m_41475_() { return fireResistant; }
    public int m_41459_() { return maxStackSize; }
    public int m_41462_() { return maxDamage; }
    public boolean m_5812_(ItemStack stack) { return stack.m_41793_(); }
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    /**
     * The game also turns slashes in the id path into dots when it builds this key.
     */
    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + (id == null ? "unregistered" : id.m_135827_() + "." + id.m_135815_());
    }
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5524_()); }

    // Forge hooks
    public int getMaxDamage(ItemStack stack) { return m_41462_(); }
    public boolean isDamageable(ItemStack stack) { return getMaxDamage(stack) > 0; }
    public int getDamage(ItemStack stack) { return stack.m_41782_() ? Math.max(0, stack.m_41783_().m_128451_("Damage")) : 0; }
    public void setDamage(ItemStack stack, int damage) { stack.m_41784_().m_128405_("Damage", Math.max(0, damage)); }
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) { return amount; }
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return m_8096_(state); }
    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }
    /**
     * Forge's default lets axes disable shields; this stub returns false for every item.
     */
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) { return false; }
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return m_7167_(slot); }
    public boolean hasCraftingRemainingItem(ItemStack stack) { return craftingRemainingItem != null; }
    public ItemStack getCraftingRemainingItem(ItemStack stack) { return hasCraftingRemainingItem(stack) ? new ItemStack(craftingRemainingItem) : ItemStack.f_41583_; }

    /**
     * The game prints only the id path here; this stub prints the full id, or null when the item
     * is unregistered.
     */
    @Override public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
        int maxStackSize = 64, maxDamage;
        boolean fireResistant;
        Item remainder;

        /**
         * The game throws when a stack size is set on an item that already has durability; this
         * stub has no such check.
         */
        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties m_41503_(int durability) { maxDamage = durability; maxStackSize = 1; return this; }
        public Properties m_41499_(int durability) { return maxDamage == 0 ? m_41503_(durability) : this; }
        public Properties m_41486_() { fireResistant = true; return this; }
        public Properties m_41495_(Item remainder) { this.remainder = remainder; return this; }
    }
}
