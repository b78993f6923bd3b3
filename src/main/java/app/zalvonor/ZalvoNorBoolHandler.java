/*
 * A one-argument Kotlin callback that stores each boolean it receives in the view model's
 * isSkyDetecting state flow and returns Unit. The activity's view model is looked up on every
 * call.
 */
package app.zalvonor;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;

public final class ZalvoNorBoolHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ZalvoNorActivity activity;

    public ZalvoNorBoolHandler(ZalvoNorActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean value) {
        boolean boolValue = value.booleanValue();
        MutableStateFlow<Boolean> isSkyDetecting = activity.getViewModel().isSkyDetecting;

        Boolean prevValue;
        // Compare-and-set retry loop, where the value written does not depend on the one read.
        do {
            prevValue = isSkyDetecting.getValue();
        } while (!isSkyDetecting.compareAndSet(prevValue, boolValue));

        return Unit.INSTANCE;
    }
}
