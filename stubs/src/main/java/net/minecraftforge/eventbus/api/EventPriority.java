// Stand-in for Minecraft Forge 47.
package net.minecraftforge.eventbus.api;

// Listeners run in declaration order: HIGHEST first.
public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
