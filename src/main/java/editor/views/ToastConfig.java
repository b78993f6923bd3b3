package editor.views;

import analytics.AnalyticsEvent;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

/**
 * The app's short message toast (a warning type with its icon): shown over the activity, it logs
 * its launch event, and its auto-dismiss event when it times out.
 */
public final class ToastConfig {
    public final int type;
    public final String message;
    public final int iconRes;
    public final AnalyticsEvent launchEvent;
    public final AnalyticsEvent autoDismissEvent;
    public final AnalyticsEvent tapCloseEvent;

    private ToastConfig(Builder builder) {
        this.type = builder.type;
        this.message = builder.message;
        this.iconRes = builder.iconRes;
        this.launchEvent = builder.launchEvent;
        this.autoDismissEvent = builder.autoDismissEvent;
        this.tapCloseEvent = builder.tapCloseEvent;
    }

    /** Shows the toast; [anchor] is the view it belongs to, the activity's window when null. */
    public void show(Activity activity, View anchor) {
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        toast.show();
        // The launch event is logged as soon as show() is called, not when the toast appears.
        if (launchEvent != null) launchEvent.log();
        if (autoDismissEvent != null) {
            // 2000 ms matches LENGTH_SHORT's time on screen, so the auto-dismiss event is logged
            // as the toast times out; it is logged even if the toast left sooner.
            new Handler(Looper.getMainLooper()).postDelayed(autoDismissEvent::log, 2000L);
        }
    }

    /**
     * Fields are set directly; build() copies them, so later builder changes do not reach a built
     * config.
     */
    public static final class Builder {
        public int type;
        public String message;
        public int iconRes;
        public AnalyticsEvent launchEvent;
        public AnalyticsEvent autoDismissEvent;
        public AnalyticsEvent tapCloseEvent;

        public void setType(int type) {
            this.type = type;
        }

        public ToastConfig build() {
            return new ToastConfig(this);
        }
    }
}
