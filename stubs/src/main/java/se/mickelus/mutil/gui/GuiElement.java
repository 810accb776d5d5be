// Stand-in for mutil.
package se.mickelus.mutil.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

// A GUI box positioned relative to its parent; drawing draws the children.
public class GuiElement {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected float opacity = 1;
    protected final List<GuiElement> elements = new ArrayList<>();

    public GuiElement(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Offsets children by x and y only and draws all of them; mutil's GuiElement also applies
     * attachment anchors and skips invisible children.
     */
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        for (GuiElement element : elements) {
            element.draw(graphics, refX + x, refY + y, screenWidth, screenHeight, mouseX, mouseY, opacity * this.opacity);
        }
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public void setX(int x) { this.x = x; }

    public void setY(int y) { this.y = y; }

    public void addChild(GuiElement child) { elements.add(child); }

    public void clearChildren() { elements.clear(); }

    public List<GuiElement> getChildren() { return elements; }
}
