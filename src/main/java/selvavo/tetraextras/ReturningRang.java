/*
 * Runs a thrown tool as a projectile: its flight profile comes from RangFlight, chosen by the
 * tool's kind, and decides whether it drops when its outbound time ends or flies back. On the
 * server, each update ages the rang and either bends its outbound path or steers it home through
 * returnStep. Living targets are damaged once each, and pickarang tools build up mining progress
 * in the tool's tag until the block breaks through the owner. The hooked kind picks up item
 * entities along its path. Every flight ends in deliver, which puts the tool and cargo in the
 * owner's inventory, or in dropContents, and all flight state is saved to and loaded from the
 * entity tag.
 */
package selvavo.tetraextras;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import se.mickelus.tetra.items.modular.ItemModularHandheld;

public class ReturningRang extends Projectile implements ItemSupplier {
    /**
     * Tool stack kept in synced entity data, so the client copy also holds it; setTool writes it,
     * m_7846_ reads it, and it becomes the empty stack once the rang delivers or drops its
     * contents.
     */
    private static final EntityDataAccessor<ItemStack> TOOL =
            SynchedEntityData.m_135353_(ReturningRang.class, EntityDataSerializers.f_135033_);
    /**
     * Once true, the rang steers back. It is set when a returning kind's outbound time runs out,
     * on a living hit, on a pickarang block hit or on the first cargo pickup.
     */
    private boolean returning;
    /**
     * When true, the return destination is owner.m_146892_() instead of launchPosition; the hooked
     * kind uses the owner's point even when this is false.
     */
    private boolean returnToOwner;
    /**
     * UUIDs already struck this flight; both hit searches skip them and m_5790_ refuses
     * duplicates, so each entity is damaged at most once.
     */
    private final Set<UUID> hitEntities = new HashSet<>();
    /**
     * Count of updates since spawn, saved as FlightAge; above 200 the rang drops everything, and
     * it is compared with the flight's outboundTicks.
     */
    private int age;
    /**
     * Return destination when not heading to the owner; if unset, it is filled from the current
     * position on the first server update.
     */
    private Vec3 launchPosition;
    /**
     * Owner yaw at launch, the baseline updateSteering compares against; it is set lazily if
     * initializeSteering was never called.
     */
    private float launchYaw;
    private boolean steeringInitialized;
    /**
     * Sign (always -1 or 1) applied to flight.curve() when bending the outbound path.
     */
    private int curveDirection = 1;
    /**
     * Copies of picked-up stacks; collectDrops stops at 64 entries, while block drops from mining
     * are added without that cap.
     */
    private final List<ItemStack> cargo = new ArrayList<>();

    public ReturningRang(EntityType<? extends ReturningRang> type, Level level) {
        super(type, level);
        m_20242_(true);
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(TOOL, ItemStack.f_41583_);
    }

    public void setTool(ItemStack stack) {
        f_19804_.m_135381_(TOOL, stack);
    }

    @Override
    public ItemStack m_7846_() {
        return f_19804_.m_135370_(TOOL);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public void initializeSteering(float yaw) {
        this.launchYaw = yaw;
        this.steeringInitialized = true;
    }

    public void setLaunchPosition(Vec3 position) {
        this.launchPosition = position;
    }

    public Vec3 getLaunchPosition() {
        return launchPosition;
    }

    public void setCurveDirection(int direction) {
        // Any negative value becomes -1; zero and positive values become 1.
        this.curveDirection = direction < 0 ? -1 : 1;
    }

    public int getCurveDirection() {
        return curveDirection;
    }

    private void updateSteering(Entity owner) {
        if (!steeringInitialized) initializeSteering(owner.m_146908_());
        // Owner's yaw change since launch: past 5 it flips the curve to -1, below -5 to 1, and in
        // between it is left alone. For example, launch yaw 90 and current yaw 100 give a turn of
        // 10 and a curve of -1.
        float turn = Mth.m_14177_(owner.m_146908_() - launchYaw);
        if (turn > 5f) curveDirection = -1;
        else if (turn < -5f) curveDirection = 1;
    }

    public boolean isReturning() {
        return returning;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        age++;
        // The client copy only moves along its motion and stops at blocks; hits, drops and
        // returning are all decided on the server.
        if (m_9236_().f_46443_) {
            BlockHitResult hit = m_9236_().m_45547_(new ClipContext(m_20182_(), m_20182_().m_82549_(m_20184_()),
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            if (hit.m_6662_() == HitResult.Type.MISS) {
                // Advance the client copy along its current motion.
                m_146884_(m_20182_().m_82549_(m_20184_()));
            } else {
                // Stop the client copy at the block its motion would run into.
                stopAt(hit);
                m_20256_(Vec3.f_82478_);
            }
            return;
        }

        if (launchPosition == null) launchPosition = m_20182_();
        Entity owner = m_19749_();
        // The flight ends with its contents dropped if the owner is gone, fails m_6084_, is in
        // another level, or once age passes 200.
        if (owner == null || !owner.m_6084_() || owner.m_9236_() != m_9236_() || age > 200) {
            dropContents();
            return;
        }

        RangFlight flight = RangFlight.forKind(RangTools.kind(m_7846_()));
        if (flight.returns()) updateSteering(owner);

        // With outboundTicks 20, a non-returning kind drops at age 20 unless something already
        // sent it back, while a returning kind turns back at age 21.
        if (!flight.returns() && !returning && age >= flight.outboundTicks()) {
            dropContents();
            return;
        }
        if (flight.returns() && age > flight.outboundTicks()) returning = true;

        if (returning) {
            // Destination is the owner's point for returnToOwner or the hooked kind, otherwise the
            // launch position.
            Vec3 destination = (returnToOwner || RangTools.kind(m_7846_()).equals("hooked"))
                    ? owner.m_146892_() : launchPosition;
            Vec3 delta = destination.m_82546_(m_20182_());
            // Within 1.4 blocks the whole remaining delta is the step, so the rang lands exactly
            // on the destination; farther away it turns gradually through returnStep.
            Vec3 step = delta.m_82553_() < 1.4 ? delta : returnStep(delta, flight);
            m_20256_(step);
            // Candidates exclude the owner, item entities, entities already hit, and any that fail
            // the m_6084_, m_5833_ or m_6087_ checks.
            HitResult obstruction = ProjectileUtil.m_278158_(
                    this,
                    entity -> entity != owner
                            && !(entity instanceof ItemEntity)
                            && entity.m_6084_()
                            && !entity.m_5833_()
                            && entity.m_6087_()
                            && !hitEntities.contains(entity.m_20148_()));
            if (obstruction.m_6662_() != HitResult.Type.MISS) {
                Vec3 start = m_20182_();
                // A living entity met on the way back is struck and the rang halts with zero
                // motion; with zero motion, the next update's returnStep aims straight at the
                // destination.
                if (obstruction instanceof EntityHitResult entityHit
                        && entityHit.m_82443_() instanceof LivingEntity) {
                    m_5790_(entityHit);
                    stopAt(obstruction);
                    collectDrops(start, m_20182_());
                    m_20256_(Vec3.f_82478_);
                    return;
                }
                // Any other obstruction, such as a block or a non-living entity, ends the return
                // flight and drops the contents where it stopped.
                stopAt(obstruction);
                collectDrops(start, m_20182_());
                dropContents();
                return;
            }
            // On arrival, drops on the last segment are collected. The rang is delivered only if
            // the owner's point is within 1.8 of the destination with no block between, so a rang
            // returning to a distant launch position drops there.
            if (delta.m_82553_() < 1.4) {
                collectDrops(m_20182_(), destination);
                m_146884_(destination);
                if (owner.m_146892_().m_82554_(destination) < 1.8
                        && m_9236_().m_45547_(new ClipContext(destination, owner.m_146892_(),
                        ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS) {
                    deliver();
                } else {
                    dropContents();
                }
                return;
            }
            m_20256_(step);
        } else {
            if (!flight.returns()) {
                // Non-returning kinds lose 0.035 of vertical motion per update, which bends them
                // downward.
                m_20256_(m_20184_().m_82520_(0, -0.035, 0));
            } else {
                // Returning kinds have their outbound motion rotated each update by curve times
                // curveDirection through m_82524_.
                m_20256_(m_20184_().m_82524_((float) (flight.curve() * curveDirection)));
            }
            HitResult hit = ProjectileUtil.m_278158_(
                    this,
                    entity -> entity != owner
                            && !(entity instanceof ItemEntity)
                            && entity.m_6084_()
                            && !entity.m_5833_()
                            && entity.m_6087_()
                            && !hitEntities.contains(entity.m_20148_()));
            if (hit.m_6662_() != HitResult.Type.MISS) {
                // Read before the hit is handled, since handling a block hit may break the block
                // and take its drops.
                boolean pickarang = RangTools.pickarangHeads(m_7846_()) > 0;
                Vec3 start = m_20182_();
                m_6532_(hit);
                stopAt(hit);
                // A hooked rang that just took cargo has already switched to returning and
                // stopped, so nothing more happens this update.
                if (collectDrops(start, m_20182_())) return;
                if (hit instanceof EntityHitResult entityHit
                        && entityHit.m_82443_() instanceof LivingEntity) {
                    // A living target sends the rang back to its owner.
                    returning = true;
                    returnToOwner = true;
                    m_20256_(Vec3.f_82478_);
                    return;
                }
                // returnToOwner is left unchanged here, so a non-hooked pickarang flies back to
                // its launch position.
                if (pickarang) {
                    // Pickarangs fly back after striking a block instead of dropping.
                    returning = true;
                    m_20256_(Vec3.f_82478_);
                    return;
                }
                dropContents();
                return;
            }
        }

        // The segment ahead is swept for drops before moving; if a pickup starts the return, the
        // rang stays at the pickup point.
        if (collectDrops(m_20182_(), m_20182_().m_82549_(m_20184_()))) return;
        m_146884_(m_20182_().m_82549_(m_20184_()));
    }

    /**
     * Non-returning kinds, and a rang with almost no motion, move straight at the target, capped
     * at 0.95 or at returnSpeed. Otherwise the heading turns by at most turnLimit, pitch moves by
     * at most 0.08 rad, and speed closes 15% of the gap to returnSpeed but never exceeds the
     * distance left.
     */
    private Vec3 returnStep(Vec3 target, RangFlight flight) {
        if (!flight.returns()) {
            return target.m_82541_().m_82490_(Math.min(target.m_82553_(), 0.95));
        }
        Vec3 current = m_20184_();
        if (current.m_82556_() < 1.0E-4) {
            return target.m_82541_().m_82490_(Math.min(target.m_82553_(), flight.returnSpeed()));
        }
        // Heading is taken as atan2(x, z), matching the sin/cos order used to rebuild the vector
        // below.
        double heading = Math.atan2(current.f_82479_, current.f_82481_);
        double desired = Math.atan2(target.f_82479_, target.f_82481_);
        // Wraps the difference into (-π, π] so the turn takes the short way: heading 3.0 and
        // desired -3.0 give a raw -6.0 but a wrapped difference of about 0.283.
        double difference = Math.atan2(Math.sin(desired - heading), Math.cos(desired - heading));
        // The turn rate is at least the flight's curve and grows as the rang nears its target.
        double turnLimit = Math.max(flight.curve(),
                Math.min(0.6, 2 * current.m_82553_() / Math.max(1, target.m_82553_())));
        // Example with curve 0.1 and speed 0.5: at distance 10 the limit is max(0.1, 0.1) = 0.1,
        // but at distance 1.5 it is min(0.6, 0.667) = 0.6, allowing a sharp final turn.
        double turn = Math.max(-turnLimit, Math.min(turnLimit, difference));

        double horizontal = Math.sqrt(current.f_82479_ * current.f_82479_ + current.f_82481_ * current.f_82481_);
        double pitch = Math.atan2(current.f_82480_, horizontal);
        double targetPitch = Math.atan2(target.f_82480_,
                Math.sqrt(target.f_82479_ * target.f_82479_ + target.f_82481_ * target.f_82481_));
        pitch += Math.max(-0.08, Math.min(0.08, targetPitch - pitch));

        // Speed 0.5 with returnSpeed 1.0 becomes 0.575 this update.
        double speed = current.m_82553_() + (flight.returnSpeed() - current.m_82553_()) * 0.15;
        speed = Math.min(speed, target.m_82553_());
        return new Vec3(Math.sin(heading + turn) * Math.cos(pitch),
                Math.sin(pitch),
                Math.cos(heading + turn) * Math.cos(pitch)).m_82490_(speed);
    }

    /** Moves the rang to just short of the hit location along its current motion. */
    private void stopAt(HitResult hit) {
        // Backs off 0.05 along the direction of motion so the rang rests just outside what it hit.
        Vec3 contact = hit.m_82450_().m_82546_(m_20184_().m_82541_().m_82490_(0.05));
        m_146884_(contact);
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        // Nothing happens unless the owner is a ServerPlayer and the target is a LivingEntity.
        if (!(m_19749_() instanceof ServerPlayer owner) || !(hit.m_82443_() instanceof LivingEntity victim)) return;
        // Set.add returns false for a UUID already present, so a repeated hit does nothing.
        if (!hitEntities.add(victim.m_20148_())) return;
        returning = true; returnToOwner = true;
        ItemStack stack = m_7846_();
        // Damage is the base ability damage plus the EnchantmentHelper bonus for this victim,
        // times damageMultiplier and (1 + forge quality damage), with a floor of 1: base 6, bonus
        // 1, multiplier 0.8 and quality 0.25 give 7.0.
        float damage = (float) ((ItemModularHandheld) stack.m_41720_()).getAbilityBaseDamage(null, stack);
        damage += EnchantmentHelper.m_44833_(stack, victim.m_6336_());
        RangFlight flight = RangFlight.forKind(RangTools.kind(stack));
        damage *= flight.damageMultiplier() * (1.0 + ForgeQuality.bonuses(stack).damage());
        if (victim.m_6469_(m_269291_().m_269390_(this, owner), Math.max(1, damage))) {
            if (flight.knockback() > 0) {
                // Knockback is applied only when the damage call succeeds and the flight has
                // knockback, using the negated horizontal motion as the direction arguments.
                victim.m_147240_(flight.knockback(), -m_20184_().f_82479_, -m_20184_().f_82481_);
            }
            // Sets m_20254_ to four times the tool's level of this enchantment.
            int fire = stack.getEnchantmentLevel(Enchantments.f_44981_);
            if (fire > 0) victim.m_20254_(fire * 4);
            // Each successful hit costs the tool one durability point.
            stack.m_41622_(1, owner, player -> {});
        }
    }

    @Override
    protected void m_8060_(BlockHitResult hit) {
        // Only pickarang tools thrown by a ServerPlayer that passes the m_5833_ check can mine.
        if (RangTools.pickarangHeads(m_7846_()) == 0
                || !(m_19749_() instanceof ServerPlayer owner) || owner.m_5833_()) return;
        BlockPos pos = hit.m_82425_();
        BlockState state = m_9236_().m_8055_(pos);
        // Blocks with a negative m_60800_ value, positions the owner may not modify, and states
        // the tool's m_41735_ rejects are left alone.
        if (state.m_60800_(m_9236_(), pos) < 0 || !m_9236_().m_7966_(owner, pos)
                || !m_7846_().m_41735_(state)) return;

        CompoundTag progress = m_7846_().m_41784_();
        String dimension = m_9236_().m_46472_().m_135782_().toString();
        int stateId = Block.m_49956_(state);
        // Progress lives in the tool's tag and continues only for the same position, state id and
        // dimension before the stored deadline, which each hit sets 600 game ticks ahead. With 3
        // hits required, hits count 1, 2 and then break on 3; a hit after the deadline restarts at
        // 1.
        boolean same = progress.m_128454_("tetraex_mining_pos") == pos.m_121878_()
                && progress.m_128451_("tetraex_mining_state") == stateId
                && progress.m_128461_("tetraex_mining_dimension").equals(dimension)
                && progress.m_128454_("tetraex_mining_until") >= m_9236_().m_46467_();
        int hits = (same ? progress.m_128451_("tetraex_mining_hits") : 0) + 1;
        int required = RangTools.miningHits(m_7846_(), state.m_60800_(m_9236_(), pos));
        progress.m_128356_("tetraex_mining_pos", pos.m_121878_());
        progress.m_128405_("tetraex_mining_state", stateId);
        progress.m_128359_("tetraex_mining_dimension", dimension);
        progress.m_128356_("tetraex_mining_until", m_9236_().m_46467_() + 600L);
        progress.m_128405_("tetraex_mining_hits", hits);
        // Below the requirement, a hit costs one durability and shows the owner hits/required
        // through the tetraex.rang.mining_progress key.
        if (hits < required) {
            m_7846_().m_41622_(1, owner, player -> {});
            owner.m_5661_(Component.m_237110_("tetraex.rang.mining_progress",
                    hits, required), true);
            return;
        }
        // Only the counter and deadline are removed; position, state and dimension stay until the
        // next hit overwrites them.
        progress.m_128473_("tetraex_mining_hits");
        progress.m_128473_("tetraex_mining_until");

        // The block is broken through the owner's game mode with the rang in the main hand,
        // and item entities that appear around it are taken as cargo.
        AABB box = new AABB(pos).m_82400_(1d);
        // Item entities already within one block of the target are recorded, so only those that
        // appear after the break become cargo.
        Set<UUID> existing = new HashSet<>();
        for (ItemEntity drop : m_9236_().m_45976_(ItemEntity.class, box)) {
            existing.add(drop.m_20148_());
        }
        ItemStack held = owner.m_21205_();
        // finally puts the owner's held stack back even if breaking the block throws.
        try {
            owner.m_8061_(EquipmentSlot.MAINHAND, m_7846_());
            // Drops are taken only when m_9280_ reports that the block was broken.
            if (owner.f_8941_.m_9280_(pos)) {
                for (ItemEntity drop : m_9236_().m_45976_(ItemEntity.class, box)) {
                    if (!existing.contains(drop.m_20148_())) {
                        cargo.add(drop.m_32055_().m_41777_());
                        drop.m_146870_();
                    }
                }
            }
        } finally {
            owner.m_8061_(EquipmentSlot.MAINHAND, held);
        }
    }

    /** Returns true if the rang has taken a return route because of cargo. */
    private boolean collectDrops(Vec3 start, Vec3 end) {
        // Only the server copy of a hooked rang collects; all others return false at once.
        if (m_9236_().f_46443_ || !RangTools.kind(m_7846_()).equals("hooked")) return false;
        Vec3 segment = end.m_82546_(start);
        double length = segment.m_82556_();
        // Candidates come from the segment's box grown by 0.75; a drop is taken only if the
        // closest point on the segment lies within 0.75 (0.5625 squared) and no block lies between
        // them.
        for (ItemEntity drop : m_9236_().m_45976_(ItemEntity.class, new AABB(start, end).m_82400_(0.75))) {
            if (cargo.size() >= 64) break;
            if (!drop.m_6084_() || drop.m_32055_().m_41619_()) continue;
            // length holds the squared length, so this is the clamped projection fraction: segment
            // (2,0,0) and a drop at (1,0.5,0) give 2/4 = 0.5, nearest point (1,0,0), squared
            // distance 0.25, so the drop is taken.
            double t = length < 1.0E-8 ? 0
                    : Mth.m_14008_(drop.m_20182_().m_82546_(start).m_82526_(segment) / length, 0, 1);
            Vec3 nearest = start.m_82549_(segment.m_82490_(t));
            if (nearest.m_82557_(drop.m_20182_()) <= 0.5625
                    && m_9236_().m_45547_(new ClipContext(nearest, drop.m_20182_(), ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS) {
                cargo.add(drop.m_32055_().m_41777_());
                drop.m_146870_();
                // The first pickup while outbound sends the rang to its owner from the pickup
                // point; while already returning, it keeps collecting without stopping.
                if (!returning) {
                    returning = true;
                    returnToOwner = true;
                    m_146884_(nearest);
                    m_20256_(Vec3.f_82478_);
                    return true;
                }
            }
        }
        return false;
    }

    private void deliver() {
        // If the owner is not a ServerPlayer, the rang drops its contents instead.
        if (!(m_19749_() instanceof ServerPlayer player)) { dropContents(); return; }
        RangTools.startCooldown(m_7846_(), m_9236_());
        List<ItemStack> stacks = new ArrayList<>();
        stacks.add(m_7846_());
        stacks.addAll(cargo);
        for (ItemStack stack : stacks) {
            // The tool goes first, then the cargo; each non-empty stack the inventory's m_36054_
            // rejects is passed to m_36176_ instead.
            if (!stack.m_41619_() && !player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
        }
        // The tool is cleared and the rang removed, so nothing is handed out twice.
        cargo.clear(); setTool(ItemStack.f_41583_); m_146870_();
    }

    private void dropContents() {
        // The tool, if not empty, and every cargo stack are passed to m_19983_ before the state is
        // cleared and the rang removed.
        if (!m_7846_().m_41619_()) m_19983_(m_7846_());
        for (ItemStack stack : cargo) m_19983_(stack);
        cargo.clear();
        setTool(ItemStack.f_41583_);
        m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Tool", m_7846_().m_41739_(new CompoundTag()));
        tag.m_128379_("Returning", returning);
        tag.m_128405_("FlightAge", age);
        tag.m_128379_("ReturnToOwner", returnToOwner);
        ListTag hitList = new ListTag();
        for (UUID id : hitEntities) hitList.add(StringTag.m_129297_(id.toString()));
        tag.m_128365_("HitEntities", hitList);
        tag.m_128350_("LaunchYaw", launchYaw);
        tag.m_128379_("SteeringInitialized", steeringInitialized);
        tag.m_128405_("CurveDirection", curveDirection);
        if (launchPosition != null) {
            tag.m_128347_("LaunchX", launchPosition.f_82479_);
            tag.m_128347_("LaunchY", launchPosition.f_82480_);
            tag.m_128347_("LaunchZ", launchPosition.f_82481_);
        }
        ListTag list = new ListTag();
        for (ItemStack stack : cargo) list.add(stack.m_41739_(new CompoundTag()));
        tag.m_128365_("Cargo", list);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setTool(ItemStack.m_41712_(tag.m_128469_("Tool")));
        returning = tag.m_128471_("Returning");
        age = tag.m_128451_("FlightAge");
        returnToOwner = tag.m_128471_("ReturnToOwner");
        hitEntities.clear();
        // String entries; malformed UUIDs are skipped.
        for (Tag entry : tag.m_128437_("HitEntities", Tag.f_178201_)) {
            try { hitEntities.add(UUID.fromString(entry.m_7916_())); }
            catch (IllegalArgumentException ignored) {}
        }
        launchYaw = tag.m_128457_("LaunchYaw");
        steeringInitialized = tag.m_128471_("SteeringInitialized");
        // Anything other than -1, including a missing key, loads as 1.
        curveDirection = tag.m_128451_("CurveDirection") == -1 ? -1 : 1;
        // A null launch position is filled in again from the current position on the next server
        // update.
        launchPosition = tag.m_128441_("LaunchX") ? new Vec3(tag.m_128459_("LaunchX"),
                tag.m_128459_("LaunchY"), tag.m_128459_("LaunchZ")) : null;
        cargo.clear();
        for (Tag entry : tag.m_128437_("Cargo", Tag.f_178203_)) cargo.add(ItemStack.m_41712_((CompoundTag) entry));
    }
}
