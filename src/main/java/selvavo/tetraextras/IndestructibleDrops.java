/*
 * Keeps item drops from being lost below the world. On the server, each tick records a last safe
 * position in the entity's persistent data. Once the drop sinks 16 blocks under m_141937_, it is
 * moved back with motion zeroed and f_19812_ set. The client branch only spawns particles.
 */
package selvavo.tetraextras;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public final class IndestructibleDrops {
    private static final String SAFE = "tetraex_safe_drop";

    public static void tick(ItemEntity drop) {
        Level level = drop.m_9236_();
        if (level.f_46443_) {
            // Particles appear on every twelfth f_19797_ tick while m_20096_ holds, and the server
            // logic below never runs on this branch.
            if (drop.m_20096_() && drop.f_19797_ % 12 == 0) IndestructibleParticles.spawn(drop);
            return;
        }

        CompoundTag tag = drop.getPersistentData();
        if (drop.m_20096_() && drop.m_20186_() > level.m_141937_()) {
            CompoundTag safe = new CompoundTag();
            safe.m_128347_("x", drop.m_20185_());
            // The stored y is raised by 0.2, so a restored drop is placed 0.2 above the recorded
            // spot.
            safe.m_128347_("y", drop.m_20186_() + 0.2);
            safe.m_128347_("z", drop.m_20189_());
            tag.m_128365_(SAFE, safe);
        }

        if (drop.m_20186_() < level.m_141937_() - 16) {
            if (tag.m_128425_(SAFE, Tag.f_178203_)) {
                CompoundTag safe = tag.m_128469_(SAFE);
                drop.m_6034_(safe.m_128459_("x"), safe.m_128459_("y"), safe.m_128459_("z"));
            } else {
                // With no saved spot, the drop goes one block above the MOTION_BLOCKING_NO_LEAVES
                // heightmap at its column, but never lower than m_5736_ + 1.
                int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, drop.m_20183_().m_123341_(), drop.m_20183_().m_123343_());
                drop.m_6034_(drop.m_20185_(), Math.max(level.m_5736_() + 1, y + 1), drop.m_20189_());
            }
            drop.m_20256_(Vec3.f_82478_);
            drop.m_20242_(true);
            drop.f_19812_ = true;
        }
    }
}
