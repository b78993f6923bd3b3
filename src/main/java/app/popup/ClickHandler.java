/*
 * Each instance is a click listener whose behaviour is fixed at construction by an integer action
 * code, with the object to act on passed as the target. On click, the code selects one branch.
 * That branch casts the target to the screen or dialog type it expects and then does one short
 * job: it dismisses a dialog and runs its confirm callback, logs an analytics event and notifies
 * an upgrade listener, opens the premium plan screen, or forwards to a view model or fragment
 * method. Keeping one class for many buttons means the caller must pair each code with a target of
 * the matching type.
 */
package app.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value outside 0 to 4 falls through to the default branch.
     */
    public final int actionId;
    /**
     * Cast inside onClick to the type the chosen branch expects, so a mismatched code and target
     * fails with ClassCastException only when the view is tapped.
     */
    public final Object target;

    public ClickHandler(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View it) {
        switch (this.actionId) {
            case 0: {
                RateAppDialog dialog = (RateAppDialog) this.target;
                int classInit = RateAppDialog.DEFAULT_INDEX;
                // Throws if the handler was built with a null target. Each branch repeats this
                // guard.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The dialog is dismissed before onConfirm runs, and a dialog with no onConfirm
                // set just closes.
                dialog.dismiss();
                kotlin.jvm.functions.Function0<kotlin.Unit> function0 = dialog.onConfirm;
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            }
            case 1: {
                DownloadEnhanceFragment fragment = (DownloadEnhanceFragment) this.target;
                int classInit = DownloadEnhanceFragment.INITIAL_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                String serviceMode = fragment.getServiceMode();
                new Bundle();
                // The event carries three keys: session_id as an empty string, tier fixed to pro,
                // and service_mode taken from the fragment. bundleOf builds the last two, and
                // putAll merges them in.
                Bundle bundle = new Bundle();
                bundle.putString("session_id", "");
                bundle.putAll(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("tier", "pro"), new kotlin.Pair<>("service_mode", serviceMode)));
                // Double-checked lazy creation of the shared FirebaseAnalytics instance, locked on
                // AnalyticsKt.lock so concurrent clicks create it once.
                if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                    synchronized (com.google.firebase.analytics.ktx.AnalyticsKt.lock) {
                        if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                            com.google.firebase.FirebaseApp firebaseApp = com.google.firebase.FirebaseApp.getInstance();
                            firebaseApp.getApplicationContext();
                            com.google.firebase.analytics.ktx.AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics analytics = com.google.firebase.analytics.ktx.AnalyticsKt.instance;
                // Throws if the analytics instance is still null after the lazy creation above.
                kotlin.jvm.internal.Intrinsics.checkNotNull(analytics);
                analytics.logEvent("POPUP_SELECT_TIER_TAP", bundle);
                // The order is log the tap, then tell the listener, then dismiss. With no listener
                // set, the popup still closes after logging.
                DownloadEnhanceFragment.Listener callback = fragment.listener;
                if (callback != null) {
                    callback.onUpgradeClicked();
                }
                fragment.dismiss();
                return;
            }
            case 2: {
                AnimeResultActivity activity = (AnimeResultActivity) this.target;
                int classInit = AnimeResultActivity.INITIAL_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Switches the result screen's view model to tab index 2.
                activity.getViewModel().selectTab(2);
                return;
            }
            case 3: {
                HomeActivity activity = (HomeActivity) this.target;
                int classInit = HomeActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, PremiumPlanActivity.class);
                // Tags the premium screen launch with where it came from. DialogClickHandler
                // action 3 sends the same extra.
                intent.putExtra("source", "home_pro_icon");
                activity.startActivity(intent);
                return;
            }
            case 4: {
                RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) this.target;
                int classInit = RemoveBackgroundMainEditorFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Hands the back press to the editor fragment's own handler.
                fragment.onBackClicked();
                return;
            }
            // Every actionId not listed above, not only 5, lands here and expects a
            // ZalvoNorActivity.
            default: {
                ZalvoNorActivity activity = (ZalvoNorActivity) this.target;
                int classInit = ZalvoNorActivity.defaultTabIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Forwards the tap to the activity's view model as an apply action.
                activity.getViewModel().onApplyClicked();
                return;
            }
        }
    }
}
