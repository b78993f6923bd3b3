/*
 * Zero-argument callback that asks the held activity's view model to save to the gallery;
 * ShowAdThenFinishAction passes one to the interstitial ad.
 */
package app.restore.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.restore.RestorationActivity;

public final class RestorationWrapUpActionThree extends Lambda implements Function0 {
    public final RestorationActivity activity;

    public RestorationWrapUpActionThree(
        RestorationActivity activity
    ) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.activity.getViewModel().saveToGallery();
        return Unit.INSTANCE;
    }
}
