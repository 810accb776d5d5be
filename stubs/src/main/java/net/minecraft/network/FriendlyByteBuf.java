// Stand-in for Minecraft 1.20.1.
package net.minecraft.network;

// the stand-in sends nothing over a network: recipes and ingredients are never synced
public class FriendlyByteBuf {}
