/*
 * Handles a tap on a sky background in the ZalvoNorActivity editor. Tapping the background that is
 * already selected toggles the filter layout and logs one event. Tapping a different one writes
 * its url into the view model's UI state, pushes it on the undo stack, drops redo history, counts
 * the change toward an interstitial-ad threshold and logs the effect name. The listener holds the
 * activity only to reach its view model and layout, and all state changes go through the view
 * model's fields and flows.
 */
package app.zalvonor;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import repository.RemoteConfigRepository;
import com.google.firebase.FirebaseApp;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.data.PhotoBackground;
import ixvelio.app.remove.screen.zalvonor.SkyBackgroundSelectionController;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;
import kotlin.Pair;
import com.google.firebase.analytics.ktx.AnalyticsKt;

public final class SkyBackgroundSelectionListener implements SkyBackgroundSelectionController.Listener {
    public final ZalvoNorActivity activity;

    public SkyBackgroundSelectionListener(ZalvoNorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackgroundSelected(PhotoBackground background) {
        ZalvoNorViewModel viewModel;
        // Intrinsics.areEqual tolerates null, so a null url matches a null selectedItemId and
        // takes this branch instead of throwing.
        if (Intrinsics.areEqual(background.getUrl(), activity.getViewModel().uiState.getValue().selectedItemId)) {
            activity.toggleFilterLayout();
            Bundle bundle = new Bundle();
            // lazily create the shared analytics instance
            if (AnalyticsKt.instance == null) {
                synchronized (AnalyticsKt.lock) {
                    // The second null check under the lock means two threads that both saw null
                    // create only one instance.
                    if (AnalyticsKt.instance == null) {
                        FirebaseApp app = FirebaseApp.getInstance();
                        AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                    }
                }
            }
            FirebaseAnalytics analytics = AnalyticsKt.instance;
            Intrinsics.checkNotNull(analytics);
            analytics.logEvent("SKY_EDITOR_CLICK_ACTIVATED_EFFECT", bundle);
        } else {
            viewModel = activity.getViewModel();
            String url = background.getUrl();
            MutableStateFlow mutableStateFlow = viewModel.uiState;
            Object expectedValue;
            ZalvoNorUiModel newState;
            // This is a compare-and-set loop: if another writer changes uiState between the read
            // and the write, the copy is rebuilt from the newer value so that change is not lost.
            do {
                expectedValue = mutableStateFlow.getValue();
                newState = ZalvoNorUiModel.copy$default(
                        (ZalvoNorUiModel) expectedValue,
                        null, null, null, 0, url,
                        0.0f, 0.0f, null, null, null, false, false, 4079);
            } while (!mutableStateFlow.compareAndSet(expectedValue, newState));
            viewModel.undoStack.push(url);
            // A fresh selection branches the history, so entries that could have been redone no
            // longer apply.
            viewModel.redoStack.clear();
            // trigger an interstitial ad once enough sky changes have been made
            if (++viewModel.activeJobCount == viewModel.interstitialAdInterval) {
                MutableStateFlow adTrigger = viewModel.isSaving;
                Object previousValue;
                do {
                    previousValue = adTrigger.getValue();
                } while (!adTrigger.compareAndSet(previousValue, Boolean.TRUE));
                int nextInterstitialAdAt = viewModel.interstitialAdInterval;
                InterstitialAdsConfig config = RemoteConfigRepository.INSTANCE.getInterstitialAdsConfig();
                int interval;
                Integer afterChangeSkyTimes;
                if (config != null && (afterChangeSkyTimes = config.getAfterChangeSkyTimes()) != null) {
                    interval = afterChangeSkyTimes;
                } else {
                    interval = 0;
                }
                viewModel.interstitialAdInterval = nextInterstitialAdAt + interval;
            }
            String name = background.getName();
            if (name == null) {
                // An empty string keeps effect_name present in the bundle even when the background
                // has no name.
                name = "";
            }
            Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair<>("effect_name", name));
            // lazily create the shared analytics instance
            if (AnalyticsKt.instance == null) {
                synchronized (AnalyticsKt.lock) {
                    if (AnalyticsKt.instance == null) {
                        FirebaseApp app = FirebaseApp.getInstance();
                        AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                    }
                }
            }
            FirebaseAnalytics analytics = AnalyticsKt.instance;
            Intrinsics.checkNotNull(analytics);
            analytics.logEvent("SKY_EDITOR_CLICK_EFFECT", bundle);
        }
    }
}
