/*
 * A request with what code 2 that expects only an acknowledgement: it completes with null when the
 * response's "ack" flag is true, and fails with a RequestException otherwise, including when the
 * key is missing.
 */
package ipc;

import android.os.Bundle;

public final class OneWayRequest extends Request<Void> {
    public OneWayRequest(int i, Bundle bundle) {
        super(i, 2, bundle);
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        if (bundle.getBoolean("ack", false)) {
            complete((Void) null);
        } else {
            fail(new RequestException("Invalid response to one way request", null));
        }
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }
}
