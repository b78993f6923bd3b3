/*
 * Listener interface receiving an event's name, source, data bundle and timestamp.
 */
package app.measurement;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String name, String source, Bundle data, long timestamp);
}
