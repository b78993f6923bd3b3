/*
 * Shows a warning toast on the host activity with the toast_not_watch_ads text and a warning icon.
 * It attaches three analytics events: one when the toast appears, one when it dismisses itself and
 * one when it is closed by a tap. SaveImageAdsListener hands it to the reward-ad flow.
 */
package editbackground;

import analytics.AnalyticsEvent;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import editor.views.ToastConfig;

public final class WatchAdsToastAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final EditBackgroundFragment this$0;

    public WatchAdsToastAction(EditBackgroundFragment editBackgroundFragment) {
        super(0);
        this.this$0 = editBackgroundFragment;
    }

    @Override
    public Object invoke() {
        ToastConfig.Builder builder = new ToastConfig.Builder();
        builder.setType(2);
        String message = this.this$0.getString(ixvelio.app.remove.R.string.toast_not_watch_ads);
        builder.message = message;
        builder.iconRes = ixvelio.app.remove.R.drawable.ic_warning;
        builder.launchEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH", null, 2);
        builder.autoDismissEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS", null, 2);
        builder.tapCloseEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE", null, 2);
        // requireActivity throws if the fragment is detached when the callback fires.
        builder.build().show(this.this$0.requireActivity(), null);
        return kotlin.Unit.INSTANCE;
    }
}
