// Stand-in for Minecraft 1.20.1.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.EnumSet;
import java.util.Set;

// the formats applied to a component (colour and bold/italic/...); immutable
public record Style(Set<ChatFormatting> formats) {
    public static final Style f_131099_ = new Style(Set.of());

    public Style m_131157_(ChatFormatting format) {
        EnumSet<ChatFormatting> set = EnumSet.noneOf(ChatFormatting.class);
        set.addAll(formats);
        if (format == ChatFormatting.RESET) set.clear();
        else {
            if (format.f_126622_ != null) set.removeIf(f -> f.f_126622_ != null);
            set.add(format);
        }
        return new Style(Set.copyOf(set));
    }
}
