// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

// one class for byte(1)/short(2)/int(3)/long(4)/float(5)/double(6) tags
public record NumericTag(byte m_7060_, Number value) implements Tag {
    public NumericTag m_6426_() { return this; }
    public String m_7916_() { return value.toString(); }
}
