// Stand-in for Minecraft Forge 47.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStartingEvent extends Event {
}
