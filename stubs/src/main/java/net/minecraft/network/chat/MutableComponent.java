// Stand-in for Minecraft 1.20.1.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// literal text or a translation key with arguments, a style and appended siblings
public class MutableComponent implements Component {
    /**
     * Components compare by identity here; the game's equals compares contents, style and
     * siblings.
     */
    public final String text, key;
    public final Object[] args;
    private Style style = Style.f_131099_;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

    public Style m_7383_() { return style; }
    public List<Component> m_7360_() { return siblings; }
    public MutableComponent m_130948_(Style style) { this.style = style; return this; }
    public MutableComponent m_130940_(ChatFormatting format) { style = style.m_131157_(format); return this; }
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }

    public String getString() {
        StringBuilder out = new StringBuilder(text != null ? text : Language.m_128107_().format(key,
                Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray()));
        for (Component c : siblings) out.append(c.getString());
        return out.toString();
    }
    /**
     * Plain text here, not the game's debug form.
     */
    @Override public String toString() { return getString(); }
}
