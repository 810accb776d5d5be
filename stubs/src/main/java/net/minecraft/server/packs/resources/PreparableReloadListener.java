// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.packs.resources;

// stand-in: a reload runs at once on the calling thread
public interface PreparableReloadListener {
    void reload(ResourceManager manager);
}
