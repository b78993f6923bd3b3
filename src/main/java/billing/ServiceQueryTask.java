/*
 * Forwards one query with fixed version 3, the client context's package name, the type and the
 * continuation token to the service's V1. The result is returned unchanged, and a RemoteException
 * propagates.
 */
package billing;

import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class ServiceQueryTask implements Callable {
    public final RemoveObjectUiState client;
    public final String skuType;
    public final String token;

    public ServiceQueryTask(RemoveObjectUiState client, String skuType, String token) {
        this.client = client;
        this.skuType = skuType;
        this.token = token;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws RemoteException {
        RemoveObjectUiState billingClient = this.client;
        return billingClient.G
                .V1(3, billingClient.F.getPackageName(), this.skuType, this.token, null);
    }
}
