// Stand-in for Minecraft Forge 47.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    // The packet that makes clients spawn a modded entity; the stand-in has no network, so it just names the entity.
    public record SpawnEntity(Entity entity) implements Packet<ClientGamePacketListener> {}

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return new SpawnEntity(entity); }
}
