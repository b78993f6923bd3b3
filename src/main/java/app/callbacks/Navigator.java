package app.callbacks;

/**
 * Listener of a player's route changes: the events EnhanceResultCallback and MultiCallback2 hand
 * to it either replace the current route or move on to a new one.
 */
public interface Navigator {
    /**
     * Move on to a new route; replaceRoute takes the current one's place instead.
     */
    void navigateTo(Route route);

    void replaceRoute(Route route);

    /** A destination the listener is told about; the events carry it as it is. */
    interface Route {
    }
}
