// Stand-in for Minecraft Forge 47.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    // An instance registers its non-static @SubscribeEvent methods, a Class its static ones.
    void register(Object target);
    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener);
    <T extends Event> void addListener(EventPriority priority, Consumer<T> listener);
    // Calls the listeners of the event's type and its supertypes by priority; true when the event ended canceled.
    boolean post(Event event);

    default <T extends Event> void addListener(Consumer<T> listener) { addListener(EventPriority.NORMAL, listener); }
}
