// Stand-in for Minecraft 1.20.1.
package net.minecraft.network.protocol.game;

public class ServerboundPlayerActionPacket {
    /**
     * Dig actions only.
     */
    public enum Action { START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, STOP_DESTROY_BLOCK }
}
