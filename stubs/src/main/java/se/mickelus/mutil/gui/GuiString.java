// Stand-in for mutil.
package se.mickelus.mutil.gui;

// A line of text.
public class GuiString extends GuiElement {
    protected String string;

    public GuiString(int x, int y, String string) {
        super(x, y, 0, 9);
        this.string = string;
    }

    public String getString() { return string; }
}
