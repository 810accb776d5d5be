// Stand-in for Minecraft 1.20.1: a plain version of the host class that the mod runs against.
package net.minecraft.network;

// the stand-in sends nothing over a network: recipes and ingredients are never synced
public class FriendlyByteBuf {}
