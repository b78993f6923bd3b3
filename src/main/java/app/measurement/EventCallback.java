/*
 * Callback interface receiving an event's name, source, parameter bundle and timestamp.
 */
package app.measurement;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(String name, String source, Bundle params, long timestamp);
}
