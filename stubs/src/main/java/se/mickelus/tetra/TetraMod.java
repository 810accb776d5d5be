// Stand-in for Tetra.
package se.mickelus.tetra;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.blocks.workbench.AbstractWorkbenchBlock;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.items.modular.ItemModularHandheld;
import se.mickelus.tetra.items.modular.impl.ModularDoubleHeadedItem;
import se.mickelus.tetra.items.modular.impl.bow.ModularBowItem;
import se.mickelus.tetra.items.modular.impl.dynamic.DynamicModularItem;

// Tetra's registrations, run by the loader before the mods' registry events; Tetra's data then loads
// through DataManager.instance.load().
public final class TetraMod {
    public static final String MOD_ID = "tetra";

    private TetraMod() { }

    /**
     * Writes straight into ForgeRegistries when called, whereas Tetra registers its content
     * through Forge registry events on its mod bus.
     */
    public static void register() {
        item("modular_sword", new ItemModularHandheld(new Item.Properties().m_41487_(1), "sword"));
        item("modular_single", new ItemModularHandheld(new Item.Properties().m_41487_(1), "single"));
        item("modular_double", new ModularDoubleHeadedItem(new Item.Properties().m_41487_(1)));
        item("modular_shield", new ItemModularHandheld(new Item.Properties().m_41487_(1), "shield"));
        item("dynamic_handheld", new DynamicModularItem(new Item.Properties().m_41487_(1)));
        item("modular_bow", new ModularBowItem(new Item.Properties().m_41487_(1)));
        // An anonymous subclass takes the place of Tetra's basic workbench block class.
        AbstractWorkbenchBlock workbench = new AbstractWorkbenchBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)) { };
        ForgeRegistries.BLOCKS.register(new ResourceLocation(MOD_ID, "basic_workbench"), workbench);
        item("basic_workbench", new BlockItem(workbench, new Item.Properties()));
        ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation(MOD_ID, "workbench"),
                BlockEntityType.Builder.m_155273_(WorkbenchTile::new, workbench).m_58966_(null));
    }

    private static void item(String name, Item item) { ForgeRegistries.ITEMS.register(new ResourceLocation(MOD_ID, name), item); }
}
