/*
 * Holds older connection callback and failure listener interfaces that only extend their platform
 * counterparts; the static block builds a weak-keyed set and keeps no reference to it.
 */
package common.api;

import java.util.Collections;
import java.util.WeakHashMap;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

@Deprecated
public abstract class ApiCompat {

    @Deprecated
    public interface ConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks {
    }

    @Deprecated
    public interface ConnectionListener extends OnConnectionFailedListener {
    }

    static {
        Collections.newSetFromMap(new WeakHashMap());
    }
}
