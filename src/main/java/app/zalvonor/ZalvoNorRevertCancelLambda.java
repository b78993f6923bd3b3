/*
 * A stateless callback, shared through INSTANCE, that only logs SKY_EDITOR_REVERT_CLICK_CANCEL
 * with an empty bundle and returns Unit, leaving the editor's state untouched.
 */
package app.zalvonor;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.google.firebase.analytics.ktx.AnalyticsKt;

public final class ZalvoNorRevertCancelLambda extends Lambda implements Function0 {
    public static final ZalvoNorRevertCancelLambda INSTANCE = new ZalvoNorRevertCancelLambda();

    public ZalvoNorRevertCancelLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        Bundle bundle = new Bundle();
        // It gets analytics through the Firebase extension instead of the manual lazy init the
        // listeners use.
        AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("SKY_EDITOR_REVERT_CLICK_CANCEL", bundle);
        return Unit.INSTANCE;
    }
}
