/*
 * Tests the common config and the load conditions it drives by running this class's `main` in a
 * child JVM whose game directory holds an old-layout config, OLD. `run` writes the config, starts
 * the child with this JVM's classpath and arguments and stores its stdout lines in `out`; calls
 * with an empty suffix reuse that output, so those tests share one child, while a suffix forces a
 * new run. The child prints four lines: the material keys, whether the rapier schematic loaded,
 * the material keys after every switch is turned on and configs and data reload, and the creative
 * tab size.
 */
package selvavo.tetraextras;

import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.*;
import java.lang.management.ManagementFactory;
import java.nio.file.*;
import java.util.*;
import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.module.SchematicRegistry;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import se.mickelus.tetra.data.DataManager;

// Jobs 2-5; a child JVM loads the mod over an old-layout config
class SettingsTest {
    /**
     * OLD is the layout before material groups: the enigmaticlegacy compat switch, the cataclysm
     * cursium switch and the rapier, all off.
     */
    static final String T = "config/tetraex-common.toml", OLD = "[compatibility]\nenigmaticlegacy=false\n[materials.cataclysm]\ncursium_ingot=false\n[weapons]\nrapier=false\n";
    static { Host.load(); }
    @TempDir static Path game;
    static String[] out;

    // the child: materials and whether the rapier's schematic loaded, materials again after all switches are on and config
    // and data reload; tab size
    public static void main(String[] args) throws Exception {
        var first = materials() + "\n" + (SchematicRegistry.instance.getSchematic("sword/tetraex_rapier") != null);
        // T is relative, so it resolves against the child's working directory, the temp game dir;
        // every "= false" in the config as the child left it becomes "= true".
        Files.writeString(Path.of(T), Files.readString(Path.of(T)).replace("= false", "= true"));
        Host.load().mods.forEach(m -> m.getConfigs().values().forEach(ModConfig::load));
        DataManager.instance.load();
        // No newline follows the last value, so split gives exactly four lines: [0] first
        // materials, [1] rapier flag, [2] materials after reload, [3] tab size.
        System.out.print(first + "\n" + materials() + "\n" + Host.load().creativeEntries.size());
    }

    static String materials() { return DataManager.instance.materialData.getData().keySet() + ""; }
    static boolean loads(String json) { return DataManager.instance.materialData.shouldLoad(JsonParser.parseString(json)); }
    static Config toml(Path dir) throws Exception { return new TomlParser().parse(Files.readString(dir.resolve(T))); }

    static String[] run(String again) throws Exception {
        // `out` is static, so once a run has stored output, every call with an empty suffix
        // returns that output without starting a child.
        if (out != null && again.isEmpty()) return out;
        Files.createDirectories(game.resolve("config"));
        // The suffix is appended to OLD; "#2" is a TOML comment, so the settings stay the same.
        Files.writeString(game.resolve(T), OLD + again);
        var cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")));
        cmd.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        cmd.add(SettingsTest.class.getName());
        // Errors are inherited so the child's failures show in the test output; stdout is read to
        // the end before waitFor, and a non-zero exit fails the test.
        var child = new ProcessBuilder(cmd).directory(game.toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        out = new String(child.getInputStream().readAllBytes()).split("\n");
        assertEquals(0, child.waitFor());
        return out;
    }

    @Test
    void commonConfig() throws Exception {
        // Each entry in material_config.json must have a switch at
        // compatibility.<mod>.materials.<key> that is true in this JVM's config; the compatibility
        // table must have 7 entries and weapons 23.
        var config = toml(Path.of(System.getProperty("fml.gameDir")));
        for (Map<?, ?> m : new Gson().fromJson(Files.readString(Path.of("src/main/resources/assets/tetraex/material_config.json")), Map[].class))
            assertTrue(config.<Boolean>get("compatibility." + m.get("mod") + ".materials." + m.get("key")));
        assertEquals("7 23", config.<Config>get("compatibility").size() + " " + config.<Config>get("weapons").size());
        // the child keeps its materials over a reload; its rapier is off
        assertEquals(List.of(run("")[0], Host.load().creativeEntries.size() - 1 + ""), List.of(out[2], out[3]));
    }

    @Test
    void configMigration() throws Exception {
        run("");
        // regrouped; the child turns it on after loading it off (materialFilter)
        assertTrue(toml(game).contains("compatibility.enigmaticlegacy.enabled") && !toml(game).contains("materials"));
        run("#2");
        // The backup next to the config must hold OLD exactly.
        assertEquals(OLD, Files.readString(game.resolve(T + ".before-material-groups.bak")));
    }

    @Test
    void conditions() {
        // quark is not installed, spear no weapon
        var all = List.of(new CompatibilityCondition("cataclysm"), new CompatibilityCondition("cataclysm", "ignitium_ingot"), new WeaponCondition("rapier"), new CompatibilityCondition("quark"), new WeaponCondition("spear"));
        // Each condition must serialize and parse back to an equal object; JSON with one of the
        // first three must load, and JSON with either of the last two must not.
        for (var c : all) {
            var json = CraftingHelper.serialize(c);
            assertEquals(c, CraftingHelper.getCondition(json));
            assertEquals(all.indexOf(c) < 3, loads("{conditions:[" + json + "]}"), json + "");
        }
    }

    @Test
    void materialFilter() throws Exception {
        // the child lacks cursium (switch off), etherium and ender rod (mod off)
        assertEquals(materials().replaceAll(", tetra:\\w+/(cursium_ingot|etherium_ingot|ender_rod)", ""), run("")[0]);
        // A material whose only variant needs a mod that is not installed is not loaded.
        assertFalse(loads("{variants:[{conditions:[{type:'tetraex:compat_enabled',modid:quark,material:x}]}]}")); // all variants off
    }

    @Test
    void weaponSchematics() throws Exception { // offered on a sword in the workbench and crafted in iron; not loaded in the child, whose rapier is off
        var level = new ServerLevel(Level.f_46428_);
        var at = new BlockPos(0, 0, 0);
        // A basic workbench holding a plain modular sword and an iron ingot must offer the rapier
        // schematic for the sword/blade slot.
        level.m_46597_(at, Host.get(ForgeRegistries.BLOCKS, "tetra:basic_workbench").m_49966_());
        var tile = (WorkbenchTile) level.m_7702_(at);
        var slots = (IItemHandlerModifiable) tile.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
        slots.setStackInSlot(0, new ItemStack(Host.get(ForgeRegistries.ITEMS, "tetra:modular_sword")));
        slots.setStackInSlot(1, new ItemStack(Host.get(ForgeRegistries.ITEMS, "iron_ingot")));
        var rapier = SchematicRegistry.instance.getSchematic("sword/tetraex_rapier");
        assertTrue(List.of(SchematicRegistry.instance.getAvailableSchematics(tile.getTargetItemStack(), "sword/blade")).contains(rapier));
        tile.setCurrentSchematic(rapier, "sword/blade");
        tile.craft(new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "p")));
        // Crafting must store rapier/iron in sword/tetraex_rapier_material, while the child's
        // rapier flag, line [1], must be false.
        assertEquals(List.of("rapier/iron", "false"), List.of(tile.getTargetItemStack().m_41783_().m_128461_("sword/tetraex_rapier_material"), run("")[1]));
    }
}
