/*
 * When invoked, builds a warning toast with the toast_not_watch_ads text and the warning icon. It
 * attaches analytics events for launch, auto-dismiss and tap-close, then shows the toast on the
 * activity. ShowAdsOnSaveAction hands this action to the rewarded-ad call.
 */
package app.remove.editor;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import editor.views.ToastConfig;
import analytics.AnalyticsEvent;

public final class ShowWatchAdToastAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
    public final RemoveObjectActivity activity;

    public ShowWatchAdToastAction(RemoveObjectActivity activity)
    {
        super(0);

        this.activity = activity;
    }

    @Override
    public Object invoke()
    {
        ToastConfig.Builder config1 = new ToastConfig.Builder();

        config1.setType(2);

        String message = activity.getString(R.string.toast_not_watch_ads);

        // Throws if getString returns null, so the builder never receives a null message.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message,"getString(R.string.toast_not_watch_ads)");

        config1.message = message;
        config1.iconRes = R.drawable.ic_warning;
        // All three events take the same null and 2 arguments and differ only in their names.
        config1.launchEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH",null,2);
        config1.autoDismissEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS",null,2);
        config1.tapCloseEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE",null,2);

        config1.build().show(activity,null);

        return kotlin.Unit.INSTANCE;
    }
}
