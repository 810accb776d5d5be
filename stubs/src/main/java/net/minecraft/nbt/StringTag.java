// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    /**
     * Allows a null value; vanilla's StringTag rejects a null string.
     */
    public static StringTag m_129297_(String value) { return new StringTag(value); }
    public byte m_7060_() { return 8; }
    public StringTag m_6426_() { return this; }
    public String m_7916_() { return value; }
}
