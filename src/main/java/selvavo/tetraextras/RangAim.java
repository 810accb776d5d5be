/*
 * Tracks, in each player's persistent data, which side a thrown rang should curve toward. At the
 * end of every player tick, update records a baseline yaw when a rang is first held. After that it
 * flips the stored side whenever yaw drifts more than 5 degrees from that baseline, and moves the
 * baseline. Letting go of the rang clears the active flag, so the next hold starts from a fresh
 * baseline.
 */
package selvavo.tetraextras;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tetraex")
public final class RangAim {
    public static boolean holding(Player player) {
        return !RangTools.kind(player.m_21205_()).isEmpty()
                || !RangTools.kind(player.m_21206_()).isEmpty();
    }

    public static int direction(Player player) {
        // Only a stored -1 selects the other side; a missing entry reads as 0 and so defaults to
        // 1.
        return player.getPersistentData().m_128451_("tetraex_aim_side") == -1 ? -1 : 1;
    }

    public static void update(Player player) {
        var tag = player.getPersistentData();
        if (!holding(player)) {
            tag.m_128473_("tetraex_aim_active");
            return;
        }
        var yaw = player.m_146908_();
        if (!tag.m_128471_("tetraex_aim_active")) {
            tag.m_128379_("tetraex_aim_active", true);
            tag.m_128350_("tetraex_aim_yaw", yaw);
            return;
        }
        // Turning more than a few degrees picks the curve side opposite to the turn.
        var delta = Mth.m_14177_(yaw - tag.m_128457_("tetraex_aim_yaw"));
        if (Math.abs(delta) > 5.0f) {
            tag.m_128405_("tetraex_aim_side", delta > 0 ? -1 : 1);
            tag.m_128350_("tetraex_aim_yaw", yaw);
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            update(event.player);
        }
    }
}
