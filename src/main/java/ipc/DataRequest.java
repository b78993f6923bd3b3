/*
 * A two-way request with what code 1 whose handleResponse completes with the nested "data" bundle,
 * or Bundle.EMPTY when that key holds no bundle.
 */
package ipc;

import android.os.Bundle;

public final class DataRequest extends Request<Bundle> {
    public DataRequest(int i, Bundle bundle) {
        super(i, 1, bundle);
    }

    @Override
    public final boolean isOneWay() {
        return false;
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        bundle = bundle.getBundle("data");
        if (bundle == null) {
            bundle = Bundle.EMPTY;
        }
        complete(bundle);
    }
}
