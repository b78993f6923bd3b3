/*
 * ApiException subtype that passes its Status straight to the parent.
 */
package common.api;

import com.google.android.gms.common.api.Status;

public class StatusException extends ApiException {

    public StatusException(Status status) {
        super(status);
    }
}
