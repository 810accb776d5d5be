// Stand-in for Minecraft Forge 47.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    String getModId();
    String getDisplayName();
}
