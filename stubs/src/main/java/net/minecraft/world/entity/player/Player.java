// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.registries.ForgeRegistries;

public class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final InventoryMenu f_36095_ = new InventoryMenu();
    public AbstractContainerMenu f_36096_ = f_36095_;
    public int f_36078_;
    public GameType gameType = GameType.SURVIVAL;
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.profile = profile;
        m_20084_(profile.getId());
        m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        m_146922_(yRot);
    }

    public GameProfile m_36316_() { return profile; }
    public Inventory m_150109_() { return inventory; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    @Override public float m_20192_() { return 1.62F; }
    public boolean m_7500_() { return gameType == GameType.CREATIVE; }
    @Override public boolean m_5833_() { return gameType == GameType.SPECTATOR; }
    /**
     * Ignores the position, face and stack, whereas the game checks the build ability and
     * adventure-mode placement rules.
     */
    public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) { return gameType == GameType.SURVIVAL || gameType == GameType.CREATIVE; }
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
    /**
     * Posts no PlayerXpEvent.LevelChange, unlike Forge.
     */
    public void m_6749_(int levels) { f_36078_ = Math.max(0, f_36078_ + levels); }

    @Override public ItemStack m_6844_(EquipmentSlot slot) { return inventory.m_8020_(slotIndex(slot)); }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { inventory.m_6836_(slotIndex(slot), stack); }
    private int slotIndex(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.f_35977_ : slot == EquipmentSlot.OFFHAND ? 40 : 36 + slot.ordinal() - 2; }

    @Override public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        f_20922_++;
        cooldowns.m_41518_();
        for (int i = 0; i < inventory.m_6643_(); i++) inventory.m_8020_(i).m_41666_(m_9236_(), this, i, i == inventory.f_35977_);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    // melee attack with the main hand: AttackEntityEvent, damage from attributes, then the item's hit
    public void m_5706_(Entity target) {
        // Applies no attack-strength scaling, criticals, sweeps or knockback, all of which the
        // game applies.
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        ItemStack weapon = m_21205_();
        float damage = (float) m_21133_(Attributes.f_22281_) + EnchantmentHelper.m_44833_(weapon, target instanceof LivingEntity l ? l.m_6336_() : MobType.f_21640_);
        if (target.m_6469_(m_269291_().playerAttack(this), damage) && target instanceof LivingEntity living) {
            int fire = EnchantmentHelper.m_44843_(Enchantments.f_44981_, weapon);
            if (fire > 0) living.m_20254_(fire * 4);
            weapon.m_41640_(living, this);
        }
        f_20922_ = 0;
    }

    // the attack strength: the ticks since the last attack over the attack delay (20 / attack speed), at most 1
    public float m_36403_(float partial) { return Math.min(1F, (f_20922_ + partial) / (float) (20 / m_21133_(Attributes.f_22283_))); }

    // Forge: dig speed with the held tool, changed by PlayerEvent.BreakSpeed listeners
    public float getDigSpeed(BlockState state, BlockPos pos) {
        // Only the tool's own speed reaches the event, whereas the game first adds efficiency,
        // haste and the underwater and airborne slowdowns.
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, m_21205_().m_41691_(state), pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getNewSpeed();
    }
    public boolean m_36298_(BlockState state) { return !state.m_60834_() || m_21205_().m_41735_(state); }

    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof ProjectileWeaponItem)) return ItemStack.f_41583_;
        // Looks only for the arrow item, whereas the game uses the weapon's supported-projectile
        // test and checks the hands first.
        Item arrow = ForgeRegistries.ITEMS.getValue(new ResourceLocation("arrow"));
        for (int i = 0; i < inventory.m_6643_(); i++) if (inventory.m_8020_(i).m_150930_(arrow)) return inventory.m_8020_(i);
        return m_7500_() ? new ItemStack(arrow) : ItemStack.f_41583_;
    }

    public ItemEntity m_36176_(ItemStack stack, boolean traceThrower) {
        if (stack.m_41619_()) return null;
        ItemEntity drop = new ItemEntity(m_9236_(), m_20185_(), m_146892_().f_82480_ - 0.3, m_20189_(), stack);
        drop.m_32010_(40);
        drop.m_20256_(m_20154_().m_82490_(0.3));
        m_9236_().m_7967_(drop);
        return drop;
    }
}
