/*
 * Boots the mod through Host and checks what it registered: every tetraex key in the block, item,
 * entity type, recipe serializer and global loot modifier registries. It also checks the benches'
 * link to Tetra's workbench block entity type, two schematics, and the creative tab entries
 * counted by item id.
 */
package selvavo.tetraextras;

import static java.util.stream.Collectors.counting;
import static java.util.stream.Collectors.groupingBy;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.module.SchematicRegistry;

/** Job 1: the host constructs the mod, which registers its content, setup work and creative entries. */
class LoadTest {
    private static List<String> keys(IForgeRegistry<?> registry) {
        // Keeps only tetraex: keys and sorts them, so the expected lists must be in alphabetical
        // order.
        return registry.getEntries().stream().map(e -> e.getKey().toString()).filter(k -> k.startsWith("tetraex:")).sorted().toList();
    }

    @Test
    void loadsAsTheGameDoes() {
        var host = Host.load();
        // A second load must return the very same host, so loading happens only once per JVM.
        assertSame(host, Host.load());
        List<String> benches = List.of("tetraex:celestial_workbench", "tetraex:diamond_workbench", "tetraex:ender_workbench",
                "tetraex:iron_workbench", "tetraex:netherite_workbench");
        assertEquals(Map.of("blocks", benches, "items", benches, "entities", List.of("tetraex:returning_rang"),
                        "recipes", List.of("tetraex:hammer_workbench"), "loot", List.of("tetraex:advanced_crops", "tetraex:ignitium_smelting")),
                Map.of("blocks", keys(ForgeRegistries.BLOCKS), "items", keys(ForgeRegistries.ITEMS), "entities", keys(ForgeRegistries.ENTITY_TYPES),
                        "recipes", keys(ForgeRegistries.RECIPE_SERIALIZERS), "loot", keys(ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS)));
        // common setup added the benches to Tetra's workbench type through the woven accessor
        for (String bench : benches) {
            Block block = Host.get(ForgeRegistries.BLOCKS, bench);
            // m_155262_ has to accept each bench block's default state.
            assertTrue(WorkbenchTile.type.get().m_155262_(block.m_49966_()), bench);
        }
        assertNotNull(SchematicRegistry.instance.getSchematic("repair/tetraex_boomerang"));
        assertNotNull(SchematicRegistry.instance.getSchematic("tetraex/reforge"));
        // eleven rangs, five swords, five single-headed, two double-headed weapons, one of each bench
        Map<String, Long> creative = host.creativeEntries.stream().collect(groupingBy(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).toString(), counting()));
        assertEquals(Map.of("tetra:dynamic_handheld", 11L, "tetra:modular_sword", 5L, "tetra:modular_single", 5L, "tetra:modular_double", 2L,
                "tetraex:iron_workbench", 1L, "tetraex:diamond_workbench", 1L, "tetraex:netherite_workbench", 1L, "tetraex:ender_workbench", 1L,
                "tetraex:celestial_workbench", 1L), creative);
    }
}
