/*
 * Unsupported-operation exception naming one missing Feature; its message is built on each call as
 * Missing followed by the feature's string form, or Missing null for a null feature.
 */
package common.api;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        String valueOf = String.valueOf(this.feature);
        StringBuilder sb = new StringBuilder("Missing ");
        sb.append(valueOf);
        return sb.toString();
    }
}
