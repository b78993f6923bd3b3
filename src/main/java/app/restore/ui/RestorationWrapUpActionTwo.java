/*
 * Zero-argument callback that, when invoked, asks the held activity's view model to save to the
 * gallery and returns Unit.
 */
package app.restore.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.restore.RestorationActivity;

public final class RestorationWrapUpActionTwo extends Lambda implements Function0 {
    public final RestorationActivity activity;

    public RestorationWrapUpActionTwo(RestorationActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.getViewModel().saveToGallery();
        return Unit.INSTANCE;
    }
}
