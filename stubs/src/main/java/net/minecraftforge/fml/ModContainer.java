// Stand-in for Minecraft Forge 47.
package net.minecraftforge.fml;

import java.util.EnumMap;
import java.util.Map;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.forgespi.language.IModInfo;

// One installed mod: its info, its own mod event bus and the configs it registered.
public class ModContainer {
    private final IModInfo info;
    private final IEventBus eventBus = new EventBus();
    private final Map<ModConfig.Type, ModConfig> configs = new EnumMap<>(ModConfig.Type.class);

    /**
     * Built from an id and a display name alone, whereas Forge's ModContainer is abstract and is
     * given the parsed IModInfo.
     */
    public ModContainer(String modId, String displayName) {
        info = new IModInfo() {
            public String getModId() { return modId; }
            public String getDisplayName() { return displayName; }
        };
    }

    public String getModId() { return info.getModId(); }
    public IModInfo getModInfo() { return info; }
    public IEventBus getEventBus() { return eventBus; }
    public void addConfig(ModConfig config) { configs.put(config.getType(), config); }
    public Map<ModConfig.Type, ModConfig> getConfigs() { return configs; }
}
