// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Listens to the event type the consumer takes. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** An instance's non-static @SubscribeEvent methods, or a Class's static ones. */
    void register(Object target);

    /** Hands the event to every listener of its type or a supertype, HIGHEST priority first. */
    void post(Event event);
}
