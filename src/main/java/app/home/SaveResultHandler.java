/*
 * One-argument callback that passes each non-null save result to the view model's ad slot through
 * update. A null result is ignored, and Unit is returned either way.
 */
package app.home;

import base.Unit;
import functions.Function1;
import lambda.Lambda;
import save.SaveResult;

public final class SaveResultHandler extends Lambda implements Function1 {
    public final HomeViewModel viewModel;

    public SaveResultHandler(HomeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        SaveResult it = (SaveResult) obj;
        if (it != null) {
            this.viewModel.adSlot.update(it);
        }
        return Unit.INSTANCE;
    }
}
