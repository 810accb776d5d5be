// Stand-in for mutil.
package se.mickelus.mutil.gui;

// A colour as a raw int (0xRRGGBB, alpha in the top byte when given).
public class SimpleColor {
    private final int raw;

    public SimpleColor(int raw) { this.raw = raw; }

    public int getRaw() { return raw; }
}
