// Stand-in for Play Billing's BillingClientImpl (com.android.billingclient:billing 5, not served):
// the members that the launch of a billing flow reads, as app.listeners.ActionClickListener has
// that flow pasted in (feature flags, result delivery, the task runner). The stand-in store
// supports every feature and answers unpaid: its buy intent request fails (BuyIntentTask).
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class BillingClientImpl extends BillingClient {
    /**
     * Fixed values, whatever the device offers; Play Billing sets these flags when it connects.
     */
    public final boolean subscriptionsSupported = true;
    public final boolean extraParamsSupported = true;
    public final boolean multiItemSupported = true;
    public final boolean productDetailsSupported = true;
    public final boolean offerTokensSupported = true;
    public final boolean skuPackageNameSupported = true;
    public final boolean apiV9Supported = true;
    public final boolean pendingPurchasesEnabled = true;
    public final boolean alternativeBillingEnabled = false;
    public final String libraryVersion = "5.0.0";
    public final Context applicationContext;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    protected BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        this.applicationContext = context == null ? null : context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
    }

    /** Tells the purchases listener how a purchase flow ended; no purchase comes with it. */
    public void deliverResult(BillingResult result) {
        if (purchasesUpdatedListener != null) {
            purchasesUpdatedListener.onPurchasesUpdated(result, null);
        }
    }

    /** What a request that could not be started reports: a lost connection, or an internal error. */
    public BillingResult connectionStateResult() {
        int state = getConnectionState();
        return state == ConnectionState.DISCONNECTED || state == ConnectionState.CLOSED
                ? Results.SERVICE_DISCONNECTED
                : Results.INTERNAL_ERROR;
    }

    /** Runs task off the main thread; still running after timeoutMillis, it is cancelled and onTimeout runs. */
    public <T> Future<T> submitTask(Callable<T> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        Future<T> future = executor.submit(task);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }
}
