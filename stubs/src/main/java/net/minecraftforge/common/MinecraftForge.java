// Stand-in for Minecraft Forge 47.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    // The game bus: game code posts gameplay events (ticks, tooltips, hurt, ...) here.
    public static final IEventBus EVENT_BUS = new EventBus();
}
