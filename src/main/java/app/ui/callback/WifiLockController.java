/*
 * Acquires the Wi-Fi lock when both enabled and active are true, and releases it otherwise.
 * Callers set the flags and assign wifiLock, then call updateLock to apply them.
 */
package app.ui.callback;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiLockController {
    public final WifiManager wifiManager;
    public WifiManager.WifiLock wifiLock;
    public boolean enabled;
    public boolean active;

    public WifiLockController(Context context) {
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
    }

    public final void updateLock() {
        WifiManager.WifiLock wifiLock = this.wifiLock;
        // Without an assigned lock the call does nothing, so flag changes wait for a later call.
        if (wifiLock == null) {
            return;
        }
        if (this.enabled && this.active) {
            wifiLock.acquire();
        } else {
            wifiLock.release();
        }
    }
}
