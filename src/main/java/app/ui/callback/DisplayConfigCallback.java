/*
 * Wraps one target object with no type tag, and each interface method casts that target to the one
 * class it expects. The methods cover a replacement image pick for a dialog, video-size dispatch
 * to player listeners, and vsync timing for a frame-release helper. They also cover
 * suggested-image clicks and wiring analytics once a connector provider is ready. Calling a method
 * whose target class differs from the one it expects fails with a ClassCastException.
 */
package app.ui.callback;

import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.View;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import measurement.ConnectorEventLogger;

import mediautil.Log;

import ixvelio.app.remove.screen.picker.ImagePickerController;

public final class DisplayConfigCallback implements mediautil.ListenerSet.Event, video.VideoFrameReleaseHelper.DisplayHelper.Listener, inject.Deferred.DeferredHandler, androidx.activity.result.ActivityResultCallback,
        com.airbnb.epoxy.OnModelClickListener {

    public final Object target;

    public DisplayConfigCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object o) {
        base.DialogUtils dialog = (base.DialogUtils) target;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
        int defaultState = base.DialogUtils.DEFAULT_STATE;
        // -1 is Activity.RESULT_OK
        if (result.A == -1) {
            Intent intent = result.B;
            if (intent != null) {
                dialog.isSampleImage = intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
            }
            Intent intent1 = result.B;
            if (intent1 != null) {
                Uri uri = intent1.getData();
                if (uri != null) {
                    // An OK result with no intent or no URI calls nothing on the view model.
                    dialog.getViewModel().onImageReplaced(uri);
                }
            }
        } else {
            dialog.getViewModel().onPickCancelled();
        }
}

    @Override
    public void invoke(Object o) {
        media.VideoSize item = (media.VideoSize) target;
        media.Player.Listener observer = (media.Player.Listener) o;
        observer.onVideoSizeChanged(item);
    }

    @Override
    public void updateFrameRate(Display display) {
        video.VideoFrameReleaseHelper helper = (video.VideoFrameReleaseHelper) target;
        if (display != null) {
            // At 60 Hz the duration is 1e9/60, truncated to 16,666,666 ns, and the offset is
            // 16,666,666*80/100 = 13,333,332 ns.
            helper.vsyncDurationNs = (long) (1E09 / display.getRefreshRate());
            helper.vsyncOffsetNs = (helper.vsyncDurationNs * 80L) / 100L; // offset is 80% of the frame duration
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // With no display, both fields get the same value, Long.MIN_VALUE + 1, in place of a
            // measured duration.
            helper.vsyncDurationNs = -9223372036854775807L;
            helper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public void onClick(com.airbnb.epoxy.EpoxyModel model, Object o, View view, int i) {
        ImagePickerController controller = (ImagePickerController) target;
        ImagePickerController.onSuggestedImageClicked(controller, ((pickeritems.SuggestedImageModel_) model), ((pickeritems.SuggestedImageModel.Holder) o), view, i);
    }

    /**
     * Hooks the analytics connector up once it becomes available.
     */
    @Override
    public void handle(inject.Provider provider) {
        crashanalytics.AnalyticsProxy proxy = (crashanalytics.AnalyticsProxy) target;
        connector.AnalyticsConnector analyticsConnector = (connector.AnalyticsConnector) provider.get();
        ConnectorEventLogger directLogger = new ConnectorEventLogger(analyticsConnector, 10);
        crashanalytics.AnalyticsListener listener = new crashanalytics.AnalyticsListener();
        // Register under the "clx" origin, falling back to "crash"
        connector.AnalyticsConnector.Handle handle = analyticsConnector.registerListener("clx", listener);
        // If registering under both origins returns null, nothing below runs and the proxy keeps
        // its earlier breadcrumb source and event logger.
        if ((handle == null ? analyticsConnector.registerListener("crash", listener) : handle) != null) {
            com.airbnb.epoxy.a_2 breadcrumbReceiver = new com.airbnb.epoxy.a_2(15);
            // Wraps the direct connector logger with a 500 ms duration.
            eventlogging.BlockingEventLogger blockingLogger = new eventlogging.BlockingEventLogger(directLogger, 500, TimeUnit.MILLISECONDS);

            // Locking the proxy makes the handler iteration and the four field assignments happen
            // together with respect to other code locking it.
            synchronized (proxy) {
                Iterator<breadcrumbs.BreadcrumbHandler> iterator = proxy.breadcrumbHandlers.iterator();
                while (iterator.hasNext()) {
                    // Each breadcrumb handler in the proxy's list is assigned to the receiver's B
                    // field in turn.
                    breadcrumbReceiver.B = iterator.next();
                }
                listener.breadcrumbEventReceiver = breadcrumbReceiver;
                listener.originEventReceiver = blockingLogger;
                proxy.breadcrumbSource = breadcrumbReceiver;
                proxy.eventLogger = blockingLogger;
            }
        }
    }

}
