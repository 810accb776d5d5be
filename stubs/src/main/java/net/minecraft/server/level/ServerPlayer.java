// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);

    /**
     * At origin here, not the level spawn.
     */
    public ServerPlayer(ServerLevel level, GameProfile profile) { super(level, new BlockPos(0, 0, 0), 0, profile); }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
}
