/*
 * Computes a color whose red stays full while green rises and falls linearly over a 40-tick cycle,
 * peaking at 0x94 halfway.
 */
package selvavo.tetraextras;

public final class AwakenedColor {
    public static final int MATERIAL_MARKER = 0xF17E03;
    public static final int TINT_INDEX = 0x0B75A2;

    public static int atTicks(double ticks) {
        double cycle = 40.0;
        // Wraps negative ticks as well, so -5 gives 35.
        double position = ((ticks % cycle) + cycle) % cycle;
        double lerp = position <= cycle / 2.0
                ? position / (cycle / 2.0)
                : (cycle - position) / (cycle / 2.0);
        int green = (int) Math.round(0x94 * lerp);
        return 0xFF0000 | green << 8;
    }
}
