/*
 * Asks the install referrer service about the owner's package while on the measurement worker
 * thread. A warning is logged when the reply is null or the call throws. The reply's contents are
 * not read, and the thread check and AppContext.verifyState run afterwards.
 */
package app.measurement;

import android.content.ServiceConnection;
import android.os.Bundle;

import common.InstallReferrerService;

/**
 * Queries the install referrer service for the owner's package.
 */
public final class InstallReferrerRunnable implements Runnable
{
    public final ReferrerOwner owner;
    public final InstallReferrerService referrerClient;

    public InstallReferrerRunnable(final ReferrerOwner ref, final InstallReferrerService client, final ServiceConnection connection) {
        owner = ref;
        referrerClient = client;
    }

    @Override
    public final void run() {
        final ReferrerOwner owner = this.owner;
        final PlayStoreCompat compat = owner.compat;
        final String packageName = owner.packageName;
        final InstallReferrerService client = this.referrerClient;
        // Checks for the worker thread before the service call; it is checked again after the
        // call.
        compat.host.getAppMeasurement().checkOnWorkerThread();
        final Bundle extras = new Bundle();
        extras.putString("package_name", packageName);
        try {
            if (client.getInstallReferrer(extras) == null) {
                compat.host.getLogger().warning.log("Install Referrer Service returned a null response");
            }
        }
        catch (Exception ex) {
            // Every exception, remote failures included, is logged with its message rather than
            // thrown, so the closing checks still run.
            compat.host.getLogger().warning.log("Exception occurred while retrieving the Install Referrer", ex.getMessage());
        }
        compat.host.getAppMeasurement().checkOnWorkerThread();
        AppContext.verifyState();
    }
}
