// Stand-in for Minecraft 1.20.1: a plain version of the host class that the mod runs against.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
