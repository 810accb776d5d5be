// Stand-in for Minecraft Forge 47.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerEvent extends LivingEvent {
    public PlayerEvent(Player player) { super(player); }

    @Override public Player getEntity() { return (Player) super.getEntity(); }

    // Posted when a player takes a crafting result.
    public static class ItemCraftedEvent extends PlayerEvent {
        private final ItemStack crafting;

        public ItemCraftedEvent(Player player, ItemStack crafting) {
            super(player);
            this.crafting = crafting;
        }

        public ItemStack getCrafting() { return crafting; }
    }

    // Posted when the game works out how fast a player breaks a block; listeners change the new speed.
    @Cancelable
    public static class BreakSpeed extends PlayerEvent {
        private final BlockState state;
        private final BlockPos pos;
        /**
         * Only the new speed is kept, so there is no getOriginalSpeed as in Forge.
         */
        private float newSpeed;

        public BreakSpeed(Player player, BlockState state, float original, BlockPos pos) {
            super(player);
            this.state = state;
            this.pos = pos;
            this.newSpeed = original;
        }

        public BlockState getState() { return state; }
        /**
         * Returns the position itself, where Forge's BreakSpeed returns an Optional.
         */
        public BlockPos getPosition() { return pos; }
        public float getNewSpeed() { return newSpeed; }
        public void setNewSpeed(float newSpeed) { this.newSpeed = newSpeed; }
    }
}
