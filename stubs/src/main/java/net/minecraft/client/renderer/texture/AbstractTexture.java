// Stand-in for Minecraft 1.20.1: a plain version of the host class that the mod runs against.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements AutoCloseable {
    @Override public void close() {}
}
