// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

// only names tabs (ResourceKey<CreativeModeTab>); the contents come from BuildCreativeModeTabContentsEvent
public class CreativeModeTab {}
