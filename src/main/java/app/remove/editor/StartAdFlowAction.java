/*
 * When invoked, calls ObjectEraseViewModel.saveImage on the activity's view model with
 * ImageQuality.HIGH and false. ShowSaveAdAction passes this action to the interstitial ad call.
 */
package app.remove.editor;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class StartAdFlowAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
    public final RemoveObjectActivity activity;

    public StartAdFlowAction(RemoveObjectActivity activity)
    {
        super(0);

        this.activity = activity;
    }

    @Override
    public Object invoke()
    {
        ObjectEraseViewModel.saveImage(activity.viewModel(),ImageQuality.HIGH,false, 2);

        return kotlin.Unit.INSTANCE;
    }
}
