/*
 * Registers five tiered workbench blocks under the tetraex namespace, as "<name>_workbench" with
 * hammer tiers 2 through 6, each with a matching block item. BENCHES keeps them in insertion order
 * by tier name. setup calls get on every registered block, so it can only run after block
 * registration has finished.
 */
package selvavo.tetraextras;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import se.mickelus.tetra.blocks.workbench.WorkbenchTile;

import selvavo.tetraextras.mixin.WorkbenchTypeAccessor;

public final class TieredWorkbenches {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "tetraex");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "tetraex");
    public static final Map<String, RegistryObject<TieredWorkbenchBlock>> BENCHES = new LinkedHashMap<>();

    static {
        add("iron", 2);
        add("diamond", 3);
        add("netherite", 4);
        add("ender", 5);
        add("celestial", 6);
    }

    private static void add(String tier, int level) {
        // The supplier defers construction until the register fires; level is captured per call,
        // so each bench keeps its own tier.
        var block = BLOCKS.register(tier + "_workbench", () -> new TieredWorkbenchBlock(level));
        BENCHES.put(tier, block);
        // The item supplier calls block.get() lazily, which works only once the block has been
        // registered.
        ITEMS.register(tier + "_workbench", () -> new BlockItem(block.get(), new Item.Properties()));
    }

    // Adds the tiered benches to the valid blocks of Tetra's workbench block entity type.
    public static void setup() {
        var type = (WorkbenchTypeAccessor) WorkbenchTile.type.get();
        // The current valid blocks are copied so Tetra's own benches stay valid; re-adding an
        // existing block has no effect in the set.
        HashSet<Block> blocks = new HashSet<>(type.tetraex$getValidBlocks());
        BENCHES.values().forEach(block -> blocks.add(block.get()));
        type.tetraex$setValidBlocks(blocks);
    }
}
