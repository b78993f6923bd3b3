package common.api;

import java.util.Collections;
import java.util.WeakHashMap;

import qa.BaseConnectionCallbacks;
import qa.BaseConnectionListener;

/**
 * Kept only as a holder for the deprecated callback types.
 */
@Deprecated
public abstract class ApiCompat {

    @Deprecated
    public interface ConnectionCallbacks extends BaseConnectionCallbacks {
    }

    @Deprecated
    public interface ConnectionListener extends BaseConnectionListener {
    }

    static {
        // Builds a weak-keyed set and discards it right away, so it has no effect.
        Collections.newSetFromMap(new WeakHashMap());
    }
}
