// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

public interface Tag {
    int f_178201_ = 8, f_178202_ = 9, f_178203_ = 10;

    byte m_7060_();
    Tag m_6426_();
    String m_7916_();
}
