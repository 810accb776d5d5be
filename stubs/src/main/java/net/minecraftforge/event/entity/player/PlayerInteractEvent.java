// Stand-in for Minecraft Forge 47.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;
    private final BlockPos pos;
    private final Direction face;

    protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, Direction face) {
        super(player);
        this.hand = hand;
        this.pos = pos;
        this.face = face;
    }

    /**
     * Unlike Forge, there is no getItemStack, getLevel or getSide accessor here.
     */
    public InteractionHand getHand() { return hand; }
    public BlockPos getPos() { return pos; }
    public Direction getFace() { return face; }

    // Posted when a player starts hitting a block.
    @Cancelable
    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(Player player, BlockPos pos, Direction face) { super(player, InteractionHand.MAIN_HAND, pos, face); }
    }

    // Posted before a player uses an item on a block; DENY on a part skips that part (block use / item use).
    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {
        private final BlockHitResult hitVec;
        private Result useBlock = Result.DEFAULT, useItem = Result.DEFAULT;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hitVec) {
            super(player, hand, pos, hitVec.m_82434_());
            this.hitVec = hitVec;
        }

        public BlockHitResult getHitVec() { return hitVec; }
        public Result getUseBlock() { return useBlock; }
        public Result getUseItem() { return useItem; }
        public void setUseBlock(Result result) { useBlock = result; }
        public void setUseItem(Result result) { useItem = result; }
    }
}
