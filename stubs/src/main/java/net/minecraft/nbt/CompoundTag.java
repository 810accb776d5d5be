// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * Keeps insertion order, whereas Minecraft's compound uses a hash map with no set key order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte m_7060_() { return 10; }
    public CompoundTag m_6426_() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.tags.put(k, v.m_6426_())); return c; }
    /**
     * Gives the map's Java text, not Minecraft's SNBT string form.
     */
    public String m_7916_() { return tags.toString(); }
    @Override public String toString() { return m_7916_(); }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }

    public Set<String> m_128431_() { return tags.keySet(); }
    public Tag m_128365_(String key, Tag value) { return tags.put(key, value); }
    public void m_128473_(String key) { tags.remove(key); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    // type 99 = any number
    public boolean m_128425_(String key, int type) { Tag t = tags.get(key); return t != null && (t.m_7060_() == type || type == 99 && t instanceof NumericTag); }

    public void m_128344_(String key, byte v) { tags.put(key, new NumericTag((byte) 1, v)); }
    public void m_128405_(String key, int v) { tags.put(key, new NumericTag((byte) 3, v)); }
    public void m_128356_(String key, long v) { tags.put(key, new NumericTag((byte) 4, v)); }
    public void m_128350_(String key, float v) { tags.put(key, new NumericTag((byte) 5, v)); }
    public void m_128347_(String key, double v) { tags.put(key, new NumericTag((byte) 6, v)); }
    public void m_128379_(String key, boolean v) { m_128344_(key, (byte) (v ? 1 : 0)); }
    public void m_128359_(String key, String v) { tags.put(key, new StringTag(v)); }
    /**
     * Stored as a string, whereas Minecraft stores a UUID as a four-int array, so any parsable
     * string also passes the UUID check here.
     */
    public void m_128362_(String key, UUID v) { m_128359_(key, v.toString()); }

    private Number num(String key) { return tags.get(key) instanceof NumericTag n ? n.value() : 0; }
    public byte m_128445_(String key) { return num(key).byteValue(); }
    public int m_128451_(String key) { return num(key).intValue(); }
    public long m_128454_(String key) { return num(key).longValue(); }
    public float m_128457_(String key) { return num(key).floatValue(); }
    public double m_128459_(String key) { return num(key).doubleValue(); }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.value() : ""; }
    public boolean m_128403_(String key) { try { m_128342_(key); return true; } catch (IllegalArgumentException e) { return false; } }
    public UUID m_128342_(String key) { return UUID.fromString(m_128461_(key)); }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).m_7060_() == type) ? l : new ListTag();
    }

    // deep merge: compounds merge recursively, everything else is replaced by a copy
    public CompoundTag m_128391_(CompoundTag other) {
        other.tags.forEach((k, v) -> {
            if (v instanceof CompoundTag c && tags.get(k) instanceof CompoundTag mine) mine.m_128391_(c);
            else tags.put(k, v.m_6426_());
        });
        return this;
    }
}
