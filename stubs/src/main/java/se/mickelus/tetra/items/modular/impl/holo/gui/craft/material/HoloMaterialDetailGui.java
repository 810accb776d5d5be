// Stand-in for Tetra.
package se.mickelus.tetra.items.modular.impl.holo.gui.craft.material;

import java.util.Comparator;
import java.util.Set;

import net.minecraft.client.resources.language.I18n;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.module.data.MaterialData;

// The holosphere's material page: one label per effect of the hovered (else the selected) material.
public class HoloMaterialDetailGui extends GuiElement {
    private GuiElement modifiers;

    public HoloMaterialDetailGui(int x, int y, int width) {
        super(x, y, width, 160);
        modifiers = new GuiElement(0, 0, width, 160);
        addChild(modifiers);
    }

    public void update(MaterialData selected, MaterialData hovered) {
        MaterialData shown = hovered != null ? hovered : selected;
        modifiers.clearChildren();
        if (shown == null) return;
        Set<ItemEffect> effects = shown.effects.getValues();
        effects.stream().sorted(Comparator.comparing(ItemEffect::getKey)).forEach(effect -> modifiers.addChild(
                new GuiString(0, modifiers.getChildren().size() * 12, I18n.m_118938_("tetra.stats." + effect.getKey()))));
    }
}
