// Stand-in for Minecraft 1.20.1.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13035_ = of("leaves");
    public static final TagKey<Block> f_13041_ = of("flowers");
    public static final TagKey<Block> f_13070_ = of("wither_immune");
    public static final TagKey<Block> f_13073_ = of("crops");
    public static final TagKey<Block> f_13106_ = of("logs");
    public static final TagKey<Block> f_144275_ = of("cave_vines");
    public static final TagKey<Block> f_144280_ = of("mineable/axe");
    public static final TagKey<Block> f_144281_ = of("mineable/hoe");
    public static final TagKey<Block> f_144282_ = of("mineable/pickaxe");
    public static final TagKey<Block> f_144283_ = of("mineable/shovel");
    public static final TagKey<Block> f_278394_ = of("sword_efficient");

    /**
     * Keys compare by identity here; the game's TagKey is a record equal by value.
     */
    private static TagKey<Block> of(String path) { return new TagKey<>("blocks", new ResourceLocation(path)); }
}
