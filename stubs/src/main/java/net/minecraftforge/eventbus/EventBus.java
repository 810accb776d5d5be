// Stand-in for Minecraft Forge 47.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> owner = statics ? (Class<?>) target : target.getClass();
        for (Class<?> c = owner; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
                if (sub == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
                Class<?>[] params = method.getParameterTypes();
                if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                    throw new IllegalArgumentException("Bad @SubscribeEvent method " + method);
                method.setAccessible(true);
                Object receiver = statics ? null : target;
                add(new Listener(params[0], sub.priority(), sub.receiveCanceled(), event -> invoke(method, receiver, event)));
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener) {
        add(new Listener(type, priority, receiveCanceled, (Consumer<Event>) listener));
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> listener) {
        addListener(priority, false, eventType(listener), listener);
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (listener.type.isInstance(event) && (listener.receiveCanceled || !event.isCanceled())) listener.call.accept(event);
        }
        return event.isCanceled();
    }

    private synchronized void add(Listener listener) {
        int at = 0;
        while (at < listeners.size() && listeners.get(at).priority.compareTo(listener.priority) <= 0) at++;
        listeners.add(at, listener);
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error r) throw r;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // The event type of a lambda or method reference: its generated accept(Object) casts the argument to the
    // listener's parameter type first, so a probe object that is no event names that type in the ClassCastException.
    @SuppressWarnings("unchecked")
    static <T extends Event> Class<T> eventType(Consumer<T> listener) {
        for (Method m : listener.getClass().getDeclaredMethods()) {
            if (m.getName().equals("accept") && !m.isBridge() && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                return (Class<T>) m.getParameterTypes()[0];
        }
        // Forge works out the event type without calling the listener, but this calls it once with
        // a plain Object, so its body runs whenever no cast rejects that argument first.
        try {
            ((Consumer<Object>) (Consumer<?>) listener).accept(new Object());
        } catch (ClassCastException e) {
            String msg = String.valueOf(e.getMessage()), mark = "cannot be cast to class ";
            int at = msg.indexOf(mark);
            if (at >= 0) {
                String name = msg.substring(at + mark.length()).split("[ (]", 2)[0];
                try {
                    Class<?> type = Class.forName(name, false, listener.getClass().getClassLoader());
                    if (Event.class.isAssignableFrom(type)) return (Class<T>) type;
                } catch (ClassNotFoundException ignored) {
                }
            }
        }
        throw new IllegalArgumentException("Cannot tell the event type of " + listener + "; use addListener with a Class");
    }
}
