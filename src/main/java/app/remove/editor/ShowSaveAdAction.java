/*
 * When invoked, asks the shared AdsService to show an interstitial ad at the ON_SAVE position for
 * the activity. It passes along a StartAdFlowAction that saves the image at high quality.
 */
package app.remove.editor;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class ShowSaveAdAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
    public final RemoveObjectActivity activity;

    public ShowSaveAdAction(RemoveObjectActivity activity)
    {
        super(0);

        this.activity = activity;
    }

    @Override
    public Object invoke()
    {
        AdsService.instance.showInterstitialAd(activity, AdsService.AdsPosition.ON_SAVE, new StartAdFlowAction(activity));

        return kotlin.Unit.INSTANCE;
    }
}
