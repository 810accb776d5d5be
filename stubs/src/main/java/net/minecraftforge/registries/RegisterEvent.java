// Stand-in for Minecraft 1.20.1: a plain version of the host class that the mod runs against.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

// Fired on each mod bus once per registry (in ForgeRegistries order) to fill it.
public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) { this.registry = registry; }

    public IForgeRegistry<?> getForgeRegistry() { return registry; }
}
