// Stand-in for Minecraft 1.20.1.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11671_ = of("block.anvil.use");
    public static final SoundEvent f_11757_ = of("item.chorus_fruit.teleport");
    public static final SoundEvent f_12382_ = of("entity.player.attack.sweep");
    public static final SoundEvent f_12406_ = of("item.hoe.till");

    /**
     * Not registered here, unlike the game's sound events.
     */
    private static SoundEvent of(String path) { return SoundEvent.m_262824_(new ResourceLocation(path)); }
}
