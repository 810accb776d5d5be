// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket.Action;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    // a dig action from the client: starting posts Forge's LeftClickBlock, finishing breaks the block
    public void m_214168_(BlockPos pos, Action action, Direction face, int maxBuildHeight, int sequence) {
        if (action == Action.START_DESTROY_BLOCK) MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, face));
        else if (action == Action.STOP_DESTROY_BLOCK) m_9280_(pos);
    }

    // breaks the block as the player: the held tool takes the hit (mineBlock), and outside
    // creative the block drops what it yields when the tool is right for it
    public boolean m_9280_(BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_() || player.m_5833_()) return false;
        BlockEntity blockEntity = level.m_7702_(pos);
        ItemStack tool = player.m_21205_();
        ItemStack used = tool.m_41777_();
        boolean drops = player.m_36298_(state);
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        if (player.m_7500_()) return true;
        tool.m_41686_(level, state, pos, player);
        if (drops) state.m_60734_().m_6240_(level, player, pos, state, blockEntity, used);
        return true;
    }
}
