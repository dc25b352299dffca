/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** An event bus: listeners registered by class (static @SubscribeEvent methods), object or consumer. */
public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, any other object its instance methods. */
    void register(Object target);

    /** Adds a listener for the event type the consumer takes. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Adds a listener for the given event type (readable form used by the stand-in itself). */
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer);

    /** Runs every listener whose event type the event is an instance of; true if the event got cancelled. */
    boolean post(Event event);
}
