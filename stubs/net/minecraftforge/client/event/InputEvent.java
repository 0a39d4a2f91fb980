// Stand-in for Forge's InputEvent: input on the client.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    /** A key was pressed or released. */
    public static class Key extends InputEvent {
    }
}
