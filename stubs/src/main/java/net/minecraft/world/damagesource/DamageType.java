// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;

// id is what damage type tags list (data/minecraft/tags/damage_type)
public record DamageType(ResourceLocation id) {}
