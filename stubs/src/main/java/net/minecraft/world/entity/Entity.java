// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraftforge.network.NetworkHooks;

public abstract class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private final int id = ++nextId;
    private Level level;
    protected final SynchedEntityData f_19804_;
    protected final RandomSource f_19796_ = RandomSource.m_216335_(id * 31L + System.nanoTime());
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_, deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    public int f_19797_;
    public boolean f_19812_, f_19864_;
    private boolean onGround, shiftKeyDown, noGravity, removed;
    private int remainingFireTicks;
    private CompoundTag persistentData;
    private Entity vehicle;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Defines none of the game's base entity data here, so only keys a subclass defines exist.
        f_19804_ = new SynchedEntityData(this);
        m_8097_();
    }

    protected void m_8097_() {}
    protected void m_7380_(CompoundTag tag) {}
    protected void m_7378_(CompoundTag tag) {}

    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }
    public RandomSource m_217043_() { return f_19796_; }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }

    public Vec3 m_20182_() { return position; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public BlockPos m_20183_() { return new BlockPos(Mth.m_14107_(m_20185_()), Mth.m_14107_(m_20186_()), Mth.m_14107_(m_20189_())); }
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }
    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public double m_20238_(Vec3 pos) { return position.m_82557_(pos); }
    public float m_20192_() { return type.height * 0.85F; }
    public Vec3 m_146892_() { return position.m_82520_(0, m_20192_(), 0); }
    public AABB m_20191_() {
        double w = type.width / 2;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + type.height, m_20189_() + w);
    }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public float m_146909_() { return xRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    public boolean m_6047_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { shiftKeyDown = down; }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean m_20159_() { return vehicle != null; }
    /**
     * Rides with no checks here and adds nothing to the vehicle's passengers.
     */
    public void m_20329_(Entity vehicle) { this.vehicle = vehicle; }
    public void m_8127_() { vehicle = null; }

    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    public void m_146870_() { removed = true; }
    public boolean m_5833_() { return false; }
    public boolean m_6087_() { return false; }
    /**
     * Always false here; the game takes fire immunity from the entity type.
     */
    public boolean m_5825_() { return false; }
    public boolean m_6060_() { return remainingFireTicks > 0; }
    public void m_20254_(int seconds) { if (!m_5825_()) remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    // base tick: burning and falling out of the world
    public void m_8119_() {
        // Skips the game's water, lava and portal handling.
        if (remainingFireTicks > 0) {
            if (m_5825_()) remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            else if (remainingFireTicks-- % 20 == 0) m_6469_(m_269291_().onFire(), 1);
        }
        if (m_20186_() < level.m_141937_() - 64) m_146870_();
    }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity drop = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        drop.m_32010_(10);
        // Always added to the level here; Forge's drop capture is not honoured.
        level.m_7967_(drop);
        return drop;
    }
    /**
     * Plays even for silent entities, always as NEUTRAL, where the game uses the entity's own
     * sound source.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) { level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, SoundSource.NEUTRAL, volume, pitch); }

    public CompoundTag m_20240_(CompoundTag tag) {
        // Separate keys here replace the game's Pos, Motion and Rotation lists.
        tag.m_128347_("PosX", m_20185_()); tag.m_128347_("PosY", m_20186_()); tag.m_128347_("PosZ", m_20189_());
        tag.m_128347_("MotionX", deltaMovement.f_82479_); tag.m_128347_("MotionY", deltaMovement.f_82480_); tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128350_("Yaw", yRot); tag.m_128350_("Pitch", xRot);
        tag.m_128379_("OnGround", onGround); tag.m_128379_("NoGravity", noGravity);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128362_("UUID", uuid);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }
    public void m_20258_(CompoundTag tag) {
        m_6034_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"));
        m_20334_(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        yRot = tag.m_128457_("Yaw"); xRot = tag.m_128457_("Pitch");
        onGround = tag.m_128471_("OnGround"); noGravity = tag.m_128471_("NoGravity");
        remainingFireTicks = tag.m_128451_("Fire");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128425_("ForgeData", 10)) persistentData = tag.m_128469_("ForgeData").m_6426_();
        m_7378_(tag);
    }
}
