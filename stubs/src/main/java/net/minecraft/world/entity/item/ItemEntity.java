// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private int f_31985_;
    private int pickupDelay;
    private float health = 5;
    private ItemStack item = ItemStack.f_41583_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        m_32045_(stack);
        m_20334_(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1);
    }

    public ItemStack m_32055_() { return item; }
    public void m_32045_(ItemStack stack) { item = stack; }
    public void m_32010_(int ticks) { pickupDelay = ticks; }

    @Override public boolean m_5825_() { return item.m_41720_().m_41475_() || super.m_5825_(); }

    // falls onto blocks, slows down, and despawns after 6000 ticks
    @Override public void m_8119_() {
        if (item.m_41619_()) { m_146870_(); return; }
        super.m_8119_();
        if (pickupDelay > 0) pickupDelay--;
        Vec3 motion = m_20184_().m_82520_(0, m_20068_() ? 0 : -0.04, 0);
        Vec3 next = m_20182_().m_82549_(motion);
        // Tests only the block at the next position instead of a full collision move.
        boolean landed = motion.f_82480_ <= 0 && m_9236_().m_8055_(new BlockPos((int) Math.floor(next.f_82479_), (int) Math.floor(next.f_82480_), (int) Math.floor(next.f_82481_))).m_280555_();
        if (landed) {
            next = new Vec3(next.f_82479_, Math.floor(next.f_82480_) + 1, next.f_82481_);
            motion = new Vec3(motion.f_82479_ * 0.6, 0, motion.f_82481_ * 0.6);
        }
        m_6853_(landed);
        m_146884_(next);
        m_20256_(motion.m_82490_(0.98));
        // Despawns at a fixed 6000 ticks, without the stack's lifespan or the ItemExpireEvent that
        // Forge uses.
        if (!m_9236_().f_46443_ && ++f_31985_ >= 6000) m_146870_();
    }

    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_() || !item.m_41720_().m_41386_(source)) return false;
        health -= amount;
        if (health <= 0) m_146870_();
        return true;
    }

    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        tag.m_128405_("Age", f_31985_);
        tag.m_128405_("PickupDelay", pickupDelay);
        if (!item.m_41619_()) tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }
    @Override protected void m_7378_(CompoundTag tag) {
        health = tag.m_128457_("Health");
        f_31985_ = tag.m_128451_("Age");
        pickupDelay = tag.m_128451_("PickupDelay");
        m_32045_(ItemStack.m_41712_(tag.m_128469_("Item")));
    }
}
