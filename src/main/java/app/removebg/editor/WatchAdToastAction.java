/*
 * Shows a warning toast in the fragment's activity with the toast_not_watch_ads message and the
 * warning icon. The builder gets one analytics event each for launch, auto-dismiss and
 * tap-to-close, so the toast's life cycle is logged under the TOAST_WATCH_ENTIRED_AD names.
 */
package app.removebg.editor;

import analytics.AnalyticsEvent;
import editor.views.ToastConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class WatchAdToastAction extends Lambda implements Function0 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public WatchAdToastAction(RemoveBackgroundMainEditorFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        ToastConfig.Builder builder = new ToastConfig.Builder();
        builder.setType(2);
        // getString needs the fragment's context, and requireActivity below throws
        // IllegalStateException if the fragment is detached, so this must run while it is
        // attached.
        String string = fragment.getString(R.string.toast_not_watch_ads);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.toast_not_watch_ads)");
        builder.message = string;
        builder.iconRes = R.drawable.ic_warning;
        builder.launchEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH", null, 2);
        builder.autoDismissEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS", null, 2);
        builder.tapCloseEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE", null, 2);
        builder.build().show(fragment.requireActivity(), null);
        return Unit.INSTANCE;
    }
}
