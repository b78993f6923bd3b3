/*
 * One click listener class serves several screens: the id given at construction picks the action,
 * and target is cast to the type that action expects. Ids 0 and 1 dismiss their target. Id 2 logs
 * a tier tap, notifies the download listener and dismisses. Id 3 selects mode 1 on the anime
 * result view model, and id 4 forwards a null click to RemoveObjectActivity. Any other id logs a
 * premium terms event and opens the terms URL with an ACTION_VIEW intent.
 */
package editor.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import app.popup.DownloadEnhanceFragment;
import app.popup.RateAppDialog;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class ToolbarClickHandler implements View.OnClickListener {
    /**
     * Chooses the onClick branch, and must fit the type of target; a mismatch fails with
     * ClassCastException on the first click.
     */
    public final int id;
    public final Object target;

    public ToolbarClickHandler(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                BottomSheetToolsView toolsView = (BottomSheetToolsView) this.target;
                int defaultState = BottomSheetToolsView.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(toolsView, "this$0");
                toolsView.dismiss();
                break;
            }
            case 1: {
                RateAppDialog rateAppDialog = (RateAppDialog) this.target;
                Intrinsics.checkNotNullParameter(rateAppDialog, "this$0");
                rateAppDialog.dismiss();
                break;
            }
            case 2: {
                final DownloadEnhanceFragment downloadEnhanceFragment = (DownloadEnhanceFragment) this.target;
                Intrinsics.checkNotNullParameter(downloadEnhanceFragment, "this$0");
                final String serviceMode = downloadEnhanceFragment.getServiceMode();
                new Bundle();
                Bundle bundle = new Bundle();
                // session_id is always empty here and tier is always standard, so only
                // service_mode differs between taps.
                bundle.putString("session_id", "");
                bundle.putAll(androidx.core.os.BundleKt.bundleOf(new Pair<>("tier", "standard"),
                        new Pair<>("service_mode", serviceMode)));
                // Lazily create the shared analytics instance
                if (AnalyticsKt.instance == null) {
                    // The second null test inside the lock stops two threads that both saw null
                    // from each creating and storing an instance.
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            // FirebaseApp.getInstance() needs the default app to be initialized
                            // first, and throws IllegalStateException otherwise.
                            FirebaseApp app = FirebaseApp.getInstance();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics analytics = AnalyticsKt.instance;
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("POPUP_SELECT_TIER_TAP", bundle);
                // The listener is notified before dismiss is called. With no listener, the tap
                // only logs the event and closes the popup.
                DownloadEnhanceFragment.Listener listener = downloadEnhanceFragment.listener;
                if (listener != null) {
                    listener.onDownloadConfirmed();
                }
                downloadEnhanceFragment.dismiss();
                break;
            }
            case 3: {
                AnimeResultActivity animeResultActivity = (AnimeResultActivity) this.target;
                Intrinsics.checkNotNullParameter(animeResultActivity, "this$0");
                animeResultActivity.getViewModel().selectMode(1);
                break;
            }
            case 4: {
                RemoveObjectActivity removeObjectActivity = (RemoveObjectActivity) this.target;
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                removeObjectActivity.handleClick(null);
                break;
            }
            default: {
                PremiumPlanActivity premiumPlanActivity = (PremiumPlanActivity) this.target;
                Intrinsics.checkNotNullParameter(premiumPlanActivity, "this$0");
                Bundle bundle1 = new Bundle();
                // Same lazy creation as above; both branches share AnalyticsKt.instance.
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
                analytics.logEvent("PREMIUM_PLAN_CLICK_TERMS_AND_POLICY", bundle1);
                // The address comes from a string resource, so it is resolved against the
                // activity's current configuration.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(premiumPlanActivity.getString(R.string.terms_and_policy_url)));
                // startActivity throws ActivityNotFoundException when nothing can handle the
                // intent. That and any other exception are logged to every planted Timber tree at
                // priority 6 (Android's error level), and the click then ends normally.
                try {
                    premiumPlanActivity.startActivity(intent);
                    break;
                } catch (Exception e) {
                    Objects.requireNonNull(Timber.Forest);
                    for (Timber.Tree tree : Timber.forest()) {
                        tree.log(6, e);
                    }
                    break;
                }
            }
        }
    }
}
