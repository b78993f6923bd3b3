/*
 * Base of the IPC requests: each carries a numeric id, a what code and a data bundle, and settles
 * its result through complete or fail, which subclasses call from handleResponse after reading the
 * response bundle.
 */
package ipc;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class Request<T> {
    public final int id;
    public final int what;
    public final Bundle data;
    /**
     * Settled at most once; TaskCompletionSource.setResult and setException throw
     * IllegalStateException if the task is already complete.
     */
    public final TaskCompletionSource<T> result = new TaskCompletionSource<>();

    public Request(int i, int i2, Bundle bundle) {
        this.id = i;
        this.what = i2;
        this.data = bundle;
    }

    public abstract boolean isOneWay();

    public abstract void handleResponse(Bundle bundle);

    public final void complete(T t) {
        // Only sizes a debug message; nothing is logged.
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            String valueOf = String.valueOf(this);
            String valueOf2 = String.valueOf(t);
            new StringBuilder((valueOf.length() + 16) + valueOf2.length());
        }
        this.result.setResult(t);
    }

    public final void fail(RequestException requestException) {
        // Only sizes a debug message; nothing is logged.
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            String valueOf = String.valueOf(this);
            String valueOf2 = String.valueOf(requestException);
            new StringBuilder((valueOf.length() + 14) + valueOf2.length());
        }
        this.result.setException(requestException);
    }

    /**
     * For example what=1 and id=5 on a two-way request give "Request { what=1 id=5 oneWay=false}";
     * the capacity 55 is only the initial buffer size.
     */
    @Override
    public final String toString() {
        int i = this.what;
        int i2 = this.id;
        boolean isOneWay = isOneWay();
        StringBuilder stringBuilder = new StringBuilder(55);
        stringBuilder.append("Request { what=");
        stringBuilder.append(i);
        stringBuilder.append(" id=");
        stringBuilder.append(i2);
        stringBuilder.append(" oneWay=");
        stringBuilder.append(isOneWay);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
