// Stand-in for Minecraft 1.20.1: a plain version of the host class that the mod runs against.
package net.minecraftforge.eventbus.api;

// Listeners run in declaration order: HIGHEST first.
public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
