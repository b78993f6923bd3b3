/*
 * One adapter for several unrelated callback interfaces, where each method casts owner to the type
 * it needs: PlaybackInfo for the listener event, RemoteConfigManager for failures, ImpressionTask
 * for run, and an activity or fragment for a(Object). An owner of any other type makes the cast
 * throw ClassCastException. Only a(Object) reads kind; the other methods ignore it.
 */
package app.ui.callback;

import android.net.Uri;

import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import analytics.ImpressionIdListener;
import functions.Action;
import inappmessaging.DisplayListenerManager;
import inappmessaging.ImpressionDispatchTask;
import inappmessaging.ImpressionLogger;
import inappmessaging.ImpressionTask;
import kotlinsupport.Intrinsics;
import media.Player;
import model.BannerMessage;
import model.CardMessage;
import model.ImageOnlyMessage;
import model.InAppMessage;
import model.ModalMessage;
import playerutil.ListenerSet;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import source.MediaSource;
import tasks.FailureListener;

/**
 * Shared callback implementation; the [kind] value selects which activity
 * result handler {@link #a(Object)} runs.
 */
public final class CallbackDispatcher
        implements ListenerSet.Event,
                   MediaSource.Caller,
                   Action,
                   FailureListener,
                   androidx.activity.result.b_2 {
    /**
     * 4 selects the image-picker branch; every other value selects the edit-background branch.
     */
    public final int kind;
    public final Object owner;

    public CallbackDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void a(Object value) {
        switch (kind) {
            case 4 -> {
                ImagePickerActivity activity = (ImagePickerActivity) owner;
                androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) value;
                int i = ImagePickerActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The editor opens only when A is -1 and the view model already holds a captured
                // image URI; otherwise nothing happens.
                if (activityResult.A == -1) {
                    Uri image = activity.getViewModel().capturedImageUri;
                    if (image != null) {
                        activity.openEditorWithImage(image);
                    }
                }
            }
            default -> {
                // Every kind other than 4 ends up here, so owner must then be an
                // EditBackgroundFragment.
                EditBackgroundFragment fragment = (EditBackgroundFragment) owner;
                androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) value;
                int i = EditBackgroundFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (activityResult.A == -1) {
                    fragment.getViewModel().refresh();
                }
            }
        }
    }

    @Override
    public void invoke(Object consumer) {
        PlaybackInfo task = (PlaybackInfo) owner;
        Player.Listener player = (Player.Listener) consumer;
        // Both loading callbacks get the same isLoading value, in this order.
        player.onLoadingChanged(task.isLoading);
        player.onIsLoadingChanged(task.isLoading);
    }

    @Override
    public void onFailure(Exception error) {
        RemoteConfigManager config = (RemoteConfigManager) owner;
        RemoteConfigManager.b(config, error);
    }


    @Override
    public void run() {
        ImpressionTask worker = (ImpressionTask) owner;
        ImpressionLogger impressionSender = worker.logger;
        InAppMessage message = worker.message;
        Objects.requireNonNull(impressionSender);

        // Test messages skip the installation-id lookup and the impression event, but the loop
        // below still notifies impression listeners for them.
        if (!message.campaignMetadata.isTestMessage) {
            // The id is fetched asynchronously and ImpressionIdListener receives it on success;
            // the logEvent call below does not wait for it.
            impressionSender.installations.getId().addOnSuccessListener(
                    new ImpressionIdListener(impressionSender, message));

            boolean shouldSendImpression = false;

            // The flag passed to logEvent is true only when the message's action is not valid; a
            // card needs both its primary and secondary actions to be invalid. Message types not
            // listed keep false.
            switch (message.messageType) {
                case BANNER:
                    BannerMessage bannerMessage = (BannerMessage) message;
                    boolean hasImage = impressionSender.hasValidAction(bannerMessage.action);
                    shouldSendImpression = !hasImage;
                    break;
                case IMAGE_ONLY:
                    ImageOnlyMessage imageOnlyMessage = (ImageOnlyMessage) message;
                    boolean hasCachedImage = impressionSender.hasValidAction(imageOnlyMessage.action);
                    shouldSendImpression = !hasCachedImage;
                    break;
                case MODAL:
                    ModalMessage modalMessage = (ModalMessage) message;
                    boolean hasModalImage = impressionSender.hasValidAction(modalMessage.action);
                    shouldSendImpression = !hasModalImage;
                    break;
                case CARD:
                    CardMessage cardMessage = (CardMessage) message;
                    boolean hasPortraitImage = !impressionSender.hasValidAction(cardMessage.primaryAction);
                    boolean hasLandscapeImage = !impressionSender.hasValidAction(cardMessage.secondaryAction);
                    shouldSendImpression = hasPortraitImage && hasLandscapeImage;
                    break;
                default:
                    break;
            }
            impressionSender.logEvent(message, "fiam_impression", shouldSendImpression);
        }

        // Each registered impression listener gets its own ImpressionDispatchTask on the shared
        // executor, so listener work runs off the thread that calls run().
        for (DisplayListenerManager.ImpressionListenerHolder listener
                : impressionSender.listenerManager.impressionListeners.values()) {
            ThreadPoolExecutor executor = DisplayListenerManager.executor;
            Objects.requireNonNull(listener);
            executor.execute(new ImpressionDispatchTask(listener, message));
        }
    }
}
