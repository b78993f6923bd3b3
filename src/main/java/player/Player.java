package player;

/** Holder of the Visitor callback that MultiCallback2 calls. */
public final class Player {
    /**
     * Not instantiable; only the nested Visitor is used.
     */
    private Player() {
    }

    /** Told of each item added. */
    public interface Visitor {
        void onItemAdded(Item item);

        /** Told of the target an event names. */
        void onTargetChanged(Object target);
    }
}
