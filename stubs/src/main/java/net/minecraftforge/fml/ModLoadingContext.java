// Stand-in for Minecraft Forge 47.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer active;

    public static ModLoadingContext get() { return INSTANCE; }

    // The loader sets the mod being loaded; outside of that it is Minecraft's container.
    public ModContainer getActiveContainer() {
        if (active == null) active = ModList.get().getModContainerById("minecraft").orElseThrow();
        return active;
    }

    public void setActiveContainer(ModContainer container) { active = container; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        getActiveContainer().addConfig(new ModConfig(type, spec, getActiveContainer()));
    }
}
