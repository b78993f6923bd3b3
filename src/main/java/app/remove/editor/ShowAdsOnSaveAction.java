/*
 * When invoked, asks the shared AdsService to show a rewarded ad at the ON_SAVE position for the
 * activity. It passes three follow-up actions built on the same activity: StartHighPriorityAction,
 * ShowWatchAdToastAction and ShowSaveAdAction.
 */
package app.remove.editor;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class ShowAdsOnSaveAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
    public final RemoveObjectActivity activity;

    public ShowAdsOnSaveAction(RemoveObjectActivity activity)
    {
        super(0);

        this.activity = activity;
    }

    @Override
    public Object invoke()
    {
        AdsService.showRewardAd$default(AdsService.instance, activity, AdsService.AdsPosition.ON_SAVE, new StartHighPriorityAction(activity),
                new ShowWatchAdToastAction(activity), new ShowSaveAdAction(activity),false,32);
        return kotlin.Unit.INSTANCE;
    }
}
