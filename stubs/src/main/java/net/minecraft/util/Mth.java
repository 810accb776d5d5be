// Stand-in for Minecraft 1.20.1.
package net.minecraft.util;

public final class Mth {
    public static float m_14177_(float degrees) { float d = degrees % 360f; if (d >= 180f) d -= 360f; if (d < -180f) d += 360f; return d; }
    public static double m_14008_(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
    public static int m_14107_(double value) { return (int) Math.floor(value); }
}
