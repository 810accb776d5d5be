// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

// only names registry keys in the stand-in (the registries themselves are Forge's)
public interface Registry<T> {}
