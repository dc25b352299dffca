/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * The bus: listeners in registration order, each for one event type; post runs those whose type the
 * event is an instance of (so a listener for PlayerEvent also gets PlayerEvent.PlayerLoggedInEvent).
 * Once a cancelable event is cancelled, the listeners after it are skipped (Forge's default).
 */
public class EventBus implements IEventBus {
    private record Listener(Class<?> eventType, Consumer<Event> action, String name) {}

    /** A readable name (e.g. "forge", "mod morewolf"), for messages. */
    public final String name;
    private final List<Listener> listeners = new ArrayList<>();

    public EventBus(String name) {
        this.name = name;
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        int found = 0;
        for (Method method : type.getMethods()) { // public methods, as Forge
            if (!method.isAnnotationPresent(SubscribeEvent.class)) {
                continue;
            }
            if (isClass != Modifier.isStatic(method.getModifiers())) {
                throw new IllegalArgumentException(method + " has @SubscribeEvent but is "
                        + (isClass ? "not static (registered by class)" : "static (registered by instance)"));
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException(method + " has @SubscribeEvent but does not take exactly one Event");
            }
            method.setAccessible(true);
            Object receiver = isClass ? null : target;
            listeners.add(new Listener(params[0], event -> invoke(method, receiver, event), method.toString()));
            found++;
        }
        if (found == 0) {
            throw new IllegalArgumentException(type + " has no @SubscribeEvent methods, but register was called");
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException runtime) {
                throw runtime;
            }
            if (cause instanceof Error error) {
                throw error;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(eventTypeOf(consumer), consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(eventType, event -> consumer.accept((T) event), consumer.toString()));
    }

    /** A private event no listener takes: handing it to a consumer reveals the type its cast expects. */
    private static final class Probe extends Event {}

    /**
     * The event type a lambda or method reference takes. Forge reads it from the lambda's generic
     * signature; here the consumer is handed a {@link Probe}: its own cast fails before any of its
     * code runs, and the exception names the expected class. A consumer of any Event gets all events.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends Event> Class<T> eventTypeOf(Consumer<T> consumer) {
        try {
            ((Consumer) consumer).accept(new Probe());
        } catch (ClassCastException e) {
            String message = String.valueOf(e.getMessage());
            String prefix = "class " + Probe.class.getName() + " cannot be cast to class ";
            if (message.startsWith(prefix)) {
                String name = message.substring(prefix.length()).split(" ", 2)[0];
                try {
                    return (Class<T>) Class.forName(name, false, consumer.getClass().getClassLoader());
                } catch (ClassNotFoundException notFound) {
                    throw new IllegalArgumentException("Cannot find the event type " + name + " of " + consumer);
                }
            }
            throw e;
        }
        return (Class<T>) Event.class;
    }

    @Override
    public boolean post(Event event) {
        // a copy: listeners may register others while running
        for (Listener listener : List.copyOf(listeners)) {
            if (event.isCanceled()) {
                break;
            }
            if (listener.eventType().isInstance(event)) {
                listener.action().accept(event);
            }
        }
        return event.isCanceled();
    }

    @Override
    public String toString() {
        return "EventBus[" + name + ", " + listeners.size() + " listeners]";
    }
}
