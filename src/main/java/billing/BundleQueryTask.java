/*
 * Forwards one query with the stored API version, type, sku and extras to the client's service
 * object G, adding the package name of the client's context F. The service's result is returned
 * unchanged, and a RemoteException propagates to whatever runs the callable.
 */
package billing;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class BundleQueryTask implements Callable {
    public final RemoveObjectUiState client;
    public final String skuType;
    public final String sku;
    public final Bundle extras;
    public final int apiVersion;

    public BundleQueryTask(RemoveObjectUiState client, int apiVersion, String skuType, String sku, QueryCallback callback, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuType = skuType;
        this.sku = sku;
        this.extras = extras;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws RemoteException {
        return this.client.G.
                N2(this.apiVersion, this.client.F.getPackageName(), this.skuType, this.sku, null, this.extras);
    }
}
