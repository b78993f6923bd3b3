package common;

/** Listener types the merged callbacks of app/ui/callback implement. */
public final class Listeners {
    /**
     * The class is never instantiated; it only holds the listener interfaces.
     */
    private Listeners() {
    }

    /** Handed the object an event is delivered to (a player visitor). */
    public interface ResultListener {
        void accept(Object obj);
    }
}
