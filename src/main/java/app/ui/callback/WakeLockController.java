/*
 * Acquires the wake lock when both enabled and active are true, and releases it otherwise. Callers
 * set the flags and assign wakeLock, then call updateLock to apply them.
 */
package app.ui.callback;

import android.content.Context;
import android.os.PowerManager;

public final class WakeLockController {
    public final PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;
    public boolean enabled;
    public boolean active;

    public WakeLockController(Context context) {
        this.powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
    }

    public final void updateLock() {
        PowerManager.WakeLock wakeLock = this.wakeLock;
        // Without an assigned lock the call does nothing, so flag changes wait for a later call.
        if (wakeLock == null) {
            return;
        }
        if (this.enabled && this.active) {
            wakeLock.acquire();
        } else {
            wakeLock.release();
        }
    }
}
