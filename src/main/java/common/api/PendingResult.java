/*
 * Declares a callback that receives a Status for pending results.
 */
package common.api;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends Result> {

    public interface StatusCallback {

        void onStatus(Status status);
    }
}
