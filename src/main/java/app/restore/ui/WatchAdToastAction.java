/*
 * Builds and shows a warning toast on the held activity, using the toast_not_watch_ads text, the
 * ic_warning icon and type 2. It attaches separate analytics events for the toast's launch, its
 * auto-dismiss and a tap on close, then returns Unit.
 */
package app.restore.ui;

import analytics.AnalyticsEvent;
import editor.views.ToastConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.restore.RestorationActivity;

public final class WatchAdToastAction extends Lambda implements Function0 {
    public final RestorationActivity activity;

    public WatchAdToastAction(
        RestorationActivity activity
    ) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ToastConfig.Builder builder = new ToastConfig.Builder();
        builder.setType(2);
        int activ = ixvelio.app.remove.R.string.toast_not_watch_ads;
        String string = this.activity.getString(activ);
        builder.message = string;
        builder.iconRes = ixvelio.app.remove.R.drawable.ic_warning;
        AnalyticsEvent event = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH", null, 2);
        builder.launchEvent = event;
        // Reusing the one variable is harmless, because each builder field already holds its own
        // event object, so the three events stay distinct.
        event = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS", null, 2);
        builder.autoDismissEvent = event;
        event = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE", null, 2);
        builder.tapCloseEvent = event;
        // The builder is fully filled before build, so the shown toast carries all three events.
        builder.build().show(this.activity, null);
        return Unit.INSTANCE;
    }
}
