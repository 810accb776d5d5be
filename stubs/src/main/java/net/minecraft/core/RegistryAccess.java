// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

// the stand-in keeps no dynamic registries: recipes only need a token to pass along
public interface RegistryAccess {
    RegistryAccess f_243945_ = new RegistryAccess() {};
}
