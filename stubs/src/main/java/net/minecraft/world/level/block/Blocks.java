// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

// A small set of vanilla blocks with their items; tag membership comes from data/minecraft/tags/blocks.
public class Blocks {
    public static final Block f_50016_ = reg("air", Properties.m_284310_().m_60910_());
    public static final Block f_50069_ = reg("stone", Properties.m_284310_().m_60913_(1.5F, 6).m_60999_());
    public static final Block f_50652_ = reg("cobblestone", Properties.m_284310_().m_60913_(2, 6).m_60999_());
    public static final Block f_50440_ = reg("grass_block", Properties.m_284310_().m_60978_(0.6F));
    public static final Block f_50493_ = reg("dirt", Properties.m_284310_().m_60978_(0.5F));
    public static final Block f_50093_ = reg("farmland", Properties.m_284310_().m_60978_(0.6F));
    public static final Block f_50705_ = reg("oak_planks", Properties.m_284310_().m_60913_(2, 3));
    public static final Block f_50091_ = reg("crafting_table", Properties.m_284310_().m_60978_(2.5F));
    public static final Block f_50075_ = reg("iron_block", Properties.m_284310_().m_60913_(5, 6).m_60999_());
    public static final Block f_50128_ = reg("cactus", Properties.m_284310_().m_60978_(0.4F));
    public static final Block f_50130_ = reg("sugar_cane", Properties.m_284310_().m_60910_());
    public static final Block f_50200_ = reg("nether_wart", Properties.m_284310_().m_60910_());
    public static final Block f_50570_ = reg("bamboo_sapling", Properties.m_284310_().m_60978_(1).m_60910_());
    public static final Block f_50571_ = reg("bamboo", Properties.m_284310_().m_60978_(1));
    static {
        for (String name : new String[] {"oak_log", "oak_leaves", "sand", "gravel", "iron_ore", "gold_ore", "diamond_ore", "obsidian", "bedrock", "wheat", "vine"}) {
            Properties p = Properties.m_284310_();
            switch (name) {
                case "oak_log" -> p.m_60978_(2);
                case "oak_leaves" -> p.m_60978_(0.2F).m_60955_();
                // Gravel gets 0.5 here; the game gives it 0.6.
                case "sand", "gravel" -> p.m_60978_(0.5F);
                case "obsidian" -> p.m_60913_(50, 1200).m_60999_();
                case "bedrock" -> p.m_60913_(-1, 3600000);
                // Vine keeps strength 0 here; the game gives it 0.2.
                case "wheat", "vine" -> p.m_60910_();
                default -> p.m_60913_(3, 3).m_60999_();
            }
            reg(name, p);
        }
    }

    // the block and, air aside, its item under the same id
    private static Block reg(String name, Properties properties) {
        Block block = new Block(properties);
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        // Every non-air block gets a block item here; in the game bamboo_sapling has none and the
        // wheat crop's item is the seeds.
        if (!name.equals("air")) ForgeRegistries.ITEMS.register(new ResourceLocation(name), new BlockItem(block, new Item.Properties()));
        return block;
    }
}
