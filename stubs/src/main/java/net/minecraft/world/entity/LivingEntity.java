// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health = 20;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    protected int f_20922_; // attackStrengthTicker
    private InteractionHand usingHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    public float m_21223_() { return health; }
    /**
     * Clamps to a fixed 20, where the game clamps to the max health attribute.
     */
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(20, health)); }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    @Override public boolean m_6087_() { return !m_213877_(); }
    public MobType m_6336_() { return MobType.f_21640_; }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    // attribute value from its default and the modifiers of the equipped stacks, one per UUID as the game keeps them
    public double m_21133_(Attribute attribute) {
        // Uses only the attribute's default and the equipment modifiers, leaving out the entity's
        // own base values and effect modifiers, which the game's attribute map includes.
        double base = attribute.m_22082_(), add = 0, mulBase = 0, mulTotal = 1;
        Map<UUID, AttributeModifier> applied = new LinkedHashMap<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (!stack.m_41619_()) stack.m_41638_(slot).getOrDefault(attribute, List.of()).forEach(m -> applied.put(m.m_22209_(), m));
        }
        for (AttributeModifier m : applied.values()) switch (m.m_22217_()) {
            case ADDITION -> add += m.m_22218_();
            case MULTIPLY_BASE -> mulBase += m.m_22218_();
            case MULTIPLY_TOTAL -> mulTotal *= 1 + m.m_22218_();
        }
        return (base + add) * (1 + mulBase) * mulTotal;
    }

    /**
     * Always replaces the effect and returns true, ignoring the source, whereas the game can
     * refuse an effect and merges it with one already active.
     */
    public boolean m_147207_(MobEffectInstance effect, Entity source) { effects.put(effect.m_19544_(), effect); return true; }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    public ItemStack m_21211_() { return f_20935_; }
    public boolean m_6117_() { return !f_20935_.m_41619_(); }
    public int m_21212_() { return f_20936_; }
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        // No LivingEntityUseItemEvent.Start is posted here, unlike Forge.
        f_20935_ = stack; f_20936_ = stack.m_41779_(); usingHand = hand;
    }
    /**
     * Posts no LivingEntityUseItemEvent.Stop, unlike Forge.
     */
    public void m_21253_() {
        if (m_6117_()) f_20935_.m_41674_(m_9236_(), this, f_20936_);
        m_5810_();
    }
    public void m_5810_() { f_20935_ = ItemStack.f_41583_; f_20936_ = 0; }

    @Override public void m_8119_() {
        super.m_8119_();
        if (!m_6117_()) return;
        if (m_21120_(usingHand) != f_20935_) { m_5810_(); return; }
        LivingEntityUseItemEvent.Tick tick = new LivingEntityUseItemEvent.Tick(this, f_20935_, f_20936_);
        if (MinecraftForge.EVENT_BUS.post(tick)) { m_5810_(); return; }
        f_20936_ = tick.getDuration();
        if (f_20936_ > 0) f_20935_.m_41731_(m_9236_(), this, f_20936_);
        // Finishing posts no LivingEntityUseItemEvent.Finish here, unlike Forge.
        if (--f_20936_ <= 0 && !m_9236_().f_46443_) {
            m_21008_(usingHand, f_20935_.m_41671_(m_9236_(), this));
            m_5810_();
        }
    }

    // hurt -> LivingHurtEvent -> LivingDamageEvent -> health
    @Override public boolean m_6469_(DamageSource source, float amount) {
        // Skips LivingAttackEvent, armour and the hurt cooldown, all of which the game applies.
        if (m_9236_().f_46443_ || !m_6084_()) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return false;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage) || damage.getAmount() <= 0) return false;
        m_21153_(health - damage.getAmount());
        if (health <= 0) m_6667_(source);
        return true;
    }

    // death: the entity's loot (none in the stand-in), changed by the global loot modifiers, dropped where it died
    public void m_6667_(DamageSource source) {
        // Posts no LivingDeathEvent or LivingDropsEvent, unlike Forge.
        if (!(m_9236_() instanceof ServerLevel level)) return;
        LootContext context = new LootContext(level, new ResourceLocation("entities/" + ForgeRegistries.ENTITY_TYPES.getKey(m_6095_()).m_135815_()))
                .with(LootContextParams.f_81455_, this).with(LootContextParams.f_81458_, source.m_7639_()).with(LootContextParams.f_81460_, m_20182_());
        ForgeHooks.modifyLoot(new ObjectArrayList<>(), context).forEach(this::m_19983_);
    }

    public void m_147240_(double strength, double x, double z) {
        // Ignores knockback resistance and LivingKnockBackEvent.
        if (strength <= 0) return;
        f_19812_ = true;
        Vec3 motion = m_20184_(), push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        m_20334_(motion.f_82479_ / 2 - push.f_82479_, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2 + strength) : motion.f_82480_, motion.f_82481_ / 2 - push.f_82481_);
    }

    // moves down from the target to the first block that can be stood on
    public boolean m_20984_(double x, double y, double z, boolean particles) {
        Level level = m_9236_();
        BlockPos pos = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        while (pos.m_123342_() > level.m_141937_() && !level.m_8055_(pos.m_7918_(0, -1, 0)).m_280555_()) pos = pos.m_7918_(0, -1, 0);
        if (!level.m_8055_(pos.m_7918_(0, -1, 0)).m_280555_() || level.m_8055_(pos).m_280555_() || level.m_8055_(pos.m_7918_(0, 1, 0)).m_280555_()) return false;
        // The particles flag is ignored, whereas the game broadcasts an entity event for it.
        m_6034_(x, pos.m_123342_(), z);
        return true;
    }
}
