// Stand-in for Forge's mod launcher: the start; loads the mods as the game does and prints what they registered.
package cpw.mods.modlauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.spongepowered.asm.mixin.transformer.Config;

import se.mickelus.tetra.module.SchematicRegistry;
import se.mickelus.tetra.module.schematic.BaseSchematic;

public final class Launcher {
    private Launcher() {}

    /**
     * The arguments are ignored and no launch target is started.
     */
    public static void main(String[] args) {
        ModLoader loaded = ModLoader.load();
        for (ModContainer mod : loaded.mods) {
            String id = mod.getModId();
            System.out.println("== " + mod.getModInfo().getDisplayName() + " (" + id + ") loaded on " + FMLEnvironment.dist);
            for (ModConfig config : mod.getConfigs().values()) System.out.println("config " + config.getType() + ": " + config.getFullPath());
            for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
                List<String> keys = registry.getEntries().stream().map(e -> e.getKey()).filter(k -> k.m_135827_().equals(id)).map(ResourceLocation::toString).toList();
                if (!keys.isEmpty()) System.out.println("registry " + registry.getRegistryName() + " (" + keys.size() + "): " + String.join(", ", keys));
            }
        }
        System.out.println("== creative tab tetra:default (" + loaded.creativeEntries.size() + ")");
        for (ItemStack stack : loaded.creativeEntries) {
            CompoundTag tag = stack.m_41783_() == null ? new CompoundTag() : stack.m_41783_(); // slot -> module, module_material -> variant
            System.out.println("  " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " " + tag.m_128431_().stream().map(tag::m_128461_)
                    .filter(module -> tag.m_128441_(module + "_material")).map(module -> module + "=" + tag.m_128461_(module + "_material")).toList());
        }
        System.out.println("== schematics: " + new TreeSet<>(SchematicRegistry.instance.getAllSchematics().stream().map(BaseSchematic::getKey).toList()));
        // Loads every target of the mixin configs, so each is woven (or fails) now.
        List<String> absent = new ArrayList<>();
        for (Config config : Agent.CONFIGS) {
            for (String target : config.getConfig().getTargets()) {
                try {
                    // Loading without initialising still passes the bytes through the agent's
                    // transformer, so each target's mixin results are recorded before the report
                    // below.
                    Class.forName(target.replace('/', '.'), false, Launcher.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    absent.add(target);
                }
            }
        }
        // The first count is of distinct mixin names across all classes, so a mixin applied to two
        // targets counts once.
        System.out.println("== mixins applied (" + Agent.APPLIED.values().stream().flatMap(List::stream).distinct().count() + " mixins, " + Agent.APPLIED.size() + " classes)");
        Agent.APPLIED.forEach((target, mixins) -> System.out.println("  " + target + " <- " + String.join(", ", mixins)));
        if (!Agent.FAILED.isEmpty()) System.out.println("== mixins FAILED: " + Agent.FAILED);
        if (!absent.isEmpty()) System.out.println("== mixin targets absent: " + absent);
    }
}
