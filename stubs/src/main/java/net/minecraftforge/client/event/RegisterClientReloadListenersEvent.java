// Stand-in for Minecraft Forge 47.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraftforge.eventbus.api.Event;

// Posted on the mod buses on the client; the listeners run on every resource reload.
public class RegisterClientReloadListenersEvent extends Event {
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public void registerReloadListener(PreparableReloadListener listener) { listeners.add(listener); }
    public List<PreparableReloadListener> getListeners() { return listeners; }
}
