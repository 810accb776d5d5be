// Stand-in for Forge's mod loader: finds the mods on the classpath and loads them the way the game does.
package net.minecraftforge.fml;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import se.mickelus.tetra.TetraMod;
import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HolosphereEntryStore;

// Loads once per JVM (load() hands back the same state): every mod whose META-INF/mods.toml is on the classpath is
// constructed on its mod bus, then registries, configs, setup, the client events, Tetra's data and creative tab.
public final class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;", SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static ModLoader loaded;
    public final List<ModContainer> mods = new ArrayList<>();
    public final List<ItemStack> creativeEntries; // Tetra's tab, tetra:default

    public static synchronized ModLoader load() { return loaded == null ? loaded = new ModLoader() : loaded; }

    private ModLoader() {
        ClassLoader loader = ModLoader.class.getClassLoader();
        Dist dist = FMLEnvironment.dist;
        try {
            // Finds mods from each META-INF/mods.toml on the classpath, unlike Forge, which
            // locates mod files through its mod locators.
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) construct(url.toURI(), dist, loader);
            for (String entrypoint : ModList.get().entrypoints) Class.forName(entrypoint, true, loader);
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        TetraMod.register();
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) post(new RegisterEvent(registry));
        // Loads every config type here, SERVER included, from the config folder, while Forge loads
        // SERVER configs per world when a server starts.
        mods.forEach(mod -> mod.getConfigs().values().forEach(ModConfig::load));
        // Posted to one mod after another on this thread, where Forge dispatches this setup event
        // to mods in parallel.
        post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            Minecraft minecraft = Minecraft.m_91087_();
            post(new EntityRenderersEvent.RegisterRenderers()).getRenderers().forEach(minecraft.m_91290_()::register);
            minecraft.reloadListeners.add(new HolosphereEntryStore());
            minecraft.reloadListeners.addAll(post(new RegisterClientReloadListenersEvent()).getListeners());
            // Also posted to mods one after another, unlike Forge's parallel dispatch of client
            // setup.
            post(new FMLClientSetupEvent());
            minecraft.m_91391_();
        }
        DataManager.instance.load();
        ResourceKey<CreativeModeTab> tab = new ResourceKey<>(new ResourceLocation("creative_mode_tab"), new ResourceLocation("tetra", "default"));
        // Posted once and only for the tetra:default tab, whereas Forge posts this event for each
        // creative tab it builds.
        creativeEntries = List.copyOf(post(new BuildCreativeModeTabContentsEvent(tab)).getEntries());
        ModLoadingContext.get().setActiveContainer(null);
    }

    // Scans the classpath entry holding this mods.toml (annotations read with ASM, so nothing loads before its
    // time, mixins included), constructs each @Mod class, then registers its subscribers for this dist.
    private void construct(URI modsToml, Dist dist, ClassLoader loader) throws Exception {
        if (modsToml.getScheme().equals("jar")) try { FileSystems.newFileSystem(modsToml, Map.of()); } catch (FileSystemAlreadyExistsException ignored) { }
        Path file = Path.of(modsToml);
        String fileMod = new TomlParser().parse(Files.readString(file)).<List<Config>>get("mods").get(0).get("modId");
        Map<String, String> modClasses = new HashMap<>();
        List<String[]> subscribers = new ArrayList<>(); // modid, class, bus
        try (Stream<Path> classes = Files.walk(file.getParent().getParent()).filter(p -> p.toString().endsWith(".class")).sorted()) {
            for (Path path : (Iterable<Path>) classes::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(path)).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                String name = node.name.replace('/', '.');
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    Map<String, Object> values = new HashMap<>();
                    for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) values.put((String) annotation.values.get(i), annotation.values.get(i + 1));
                    if (annotation.desc.equals(MOD)) modClasses.put((String) values.get("value"), name);
                    if (!annotation.desc.equals(SUBSCRIBER)) continue;
                    List<?> dists = (List<?>) values.get("value"); // enum values come as {descriptor, name}
                    if (dists != null && dists.stream().noneMatch(d -> ((String[]) d)[1].equals(dist.name()))) continue;
                    String modid = (String) values.getOrDefault("modid", "");
                    subscribers.add(new String[] {modid.isEmpty() ? fileMod : modid, name, values.containsKey("bus") ? ((String[]) values.get("bus"))[1] : "FORGE"});
                }
            }
        }
        for (Map.Entry<String, String> mod : modClasses.entrySet()) {
            ModContainer container = ModList.get().getModContainerById(mod.getKey()).orElseThrow();
            mods.add(container);
            ModLoadingContext.get().setActiveContainer(container);
            Class.forName(mod.getValue(), true, loader).getDeclaredConstructor().newInstance();
            for (String[] subscriber : subscribers) {
                if (subscriber[0].equals(mod.getKey())) Mod.EventBusSubscriber.Bus.valueOf(subscriber[2]).bus().get().register(Class.forName(subscriber[1], true, loader));
            }
        }
    }

    // Posts a mod-bus event to every mod, each with its container active.
    private <E extends Event> E post(E event) {
        for (ModContainer mod : mods) {
            ModLoadingContext.get().setActiveContainer(mod);
            mod.getEventBus().post(event);
        }
        return event;
    }
}
