// Stand-in for Minecraft 1.20.1.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268745_ = of("is_fire");
    public static final TagKey<DamageType> f_268415_ = of("is_explosion");

    /**
     * Identity-only key equality here, unlike the game.
     */
    private static TagKey<DamageType> of(String path) { return new TagKey<>("damage_type", new ResourceLocation(path)); }
}
