// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.resources.language;

import net.minecraft.locale.Language;

public final class I18n {
    public static boolean m_118936_(String key) { return Language.m_128107_().m_6722_(key); }
    /**
     * A broken pattern gives the bare translation here, whereas Minecraft returns a format error
     * text.
     */
    public static String m_118938_(String key, Object... args) { return Language.m_128107_().format(key, args); }
}
