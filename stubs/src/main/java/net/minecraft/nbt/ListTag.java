// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Accepts mixed tag types, whereas Minecraft's list refuses elements of a type other than its
 * first.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public byte m_7060_() { return 9; }
    public ListTag m_6426_() { ListTag copy = new ListTag(); for (Tag t : this) copy.add(t.m_6426_()); return copy; }
    public String m_7916_() { return toString(); }
    public CompoundTag m_128728_(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
}
