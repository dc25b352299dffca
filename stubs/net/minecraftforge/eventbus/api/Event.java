/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.eventbus.api;

/** Base of every event. Cancelable when the class or one of its superclasses is annotated {@link Cancelable}. */
public class Event {
    private boolean canceled;

    public Event() {}

    /** True if this event's class (or a superclass) is annotated {@link Cancelable}. */
    public boolean isCancelable() {
        for (Class<?> type = getClass(); type != null && type != Event.class; type = type.getSuperclass()) {
            if (type.isAnnotationPresent(Cancelable.class)) {
                return true;
            }
        }
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException(
                    "Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
        }
        canceled = cancel;
    }
}
