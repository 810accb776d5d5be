// Stand-in for Minecraft Forge 47.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

// Fired on each mod bus once per registry (in ForgeRegistries order) to fill it.
public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) { this.registry = registry; }

    public IForgeRegistry<?> getForgeRegistry() { return registry; }
}
