// Stand-in for Minecraft Forge 47.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

// Posted on the mod buses while a creative tab is built; the entries are the tab's contents in order.
public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) { this.tabKey = tabKey; }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
    public List<ItemStack> getEntries() { return entries; }

    public void m_246342_(ItemStack stack) { entries.add(stack); }
    public void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }
}
