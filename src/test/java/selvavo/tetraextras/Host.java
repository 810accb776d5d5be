package selvavo.tetraextras;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.IForgeRegistry;

/** The mod loaded once per test JVM through the stand-in loader (game folder: target/test-run, set by Surefire). */
final class Host {
    private Host() {}

    static ModLoader load() {
        return ModLoader.load();
    }

    static <V> V get(IForgeRegistry<V> registry, String id) {
        load();
        return registry.getValue(new ResourceLocation(id));
    }
}
