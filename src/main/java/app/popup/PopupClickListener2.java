/*
 * Turns one click into one of several screen actions, chosen by the integer type given at
 * construction. The stored target is cast to the class that branch expects. Several branches first
 * make sure the shared analytics instance in AnalyticsKt exists, then log an event, then run the
 * screen's own action. The caller must pair each type with a matching target, because a mismatch
 * fails with a ClassCastException only when the view is clicked.
 */
package app.popup;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function0;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.Pair;
import kotlin.Unit;
import viewbinding.EnhanceBinding;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.editor.OneTouchStateView;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

/**
 * Cases 0 to 3 each expect a specific target class. Any other type value falls to the default
 * branch, which expects a SettingActivity.
 */
public final class PopupClickListener2 implements View.OnClickListener {
    /**
     * Branch selector read on every click; it never changes after construction.
     */
    public final int type;
    /**
     * Object the chosen branch acts on, held as Object so one class can serve unrelated screens.
     */
    public final Object target;

    public PopupClickListener2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        // The type selects which screen's click handler runs on the target.
        switch (this.type) {
            case 0:
                {
                    TierSelectDialogFragment tierSelectDialogFragment = (TierSelectDialogFragment) this.target;
                    String str = tierSelectDialogFragment.getSessionId();
                    new Bundle();
                    Bundle bundle = new Bundle();
                    // A null session id is logged as an empty string, so the key is always present
                    // in the event.
                    bundle.putString("session_id", str == null ? "" : str);
                    bundle.putAll(BundleKt.bundleOf(new Pair<>("tier", "standard"), new Pair<>("service_mode", "remove_object")));
                    // Double-checked lazy creation: the unlocked check skips the lock once the
                    // instance exists, and the second check inside the lock stops two threads from
                    // both creating it. FirebaseApp.getInstance needs the default Firebase app to
                    // be initialised already.
                    if (AnalyticsKt.instance == null) {
                        synchronized (AnalyticsKt.lock) {
                            if (AnalyticsKt.instance == null) {
                                FirebaseApp app = FirebaseApp.getInstance();
                                AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                            }
                        }
                    }
                    FirebaseAnalytics analytics = AnalyticsKt.instance;
                    // Throws if the shared instance is still null, rather than logging to nothing.
                    Intrinsics.checkNotNull(analytics);
                    analytics.logEvent("POPUP_SELECT_TIER_TAP", bundle);
                    // The dialog's callback is optional; when it is null the tap is only logged
                    // and the dialog closes.
                    Function0<?> callback = tierSelectDialogFragment.saveAdAction;
                    if (callback != null) {
                        callback.invoke();
                    }
                    // Dismissal comes after the callback, so the callback runs while the fragment
                    // is still attached.
                    tierSelectDialogFragment.dismiss();
                    return;
                }
            case 1:
                {
                    SaveFinishDialog saveFinishDialog = (SaveFinishDialog) this.target;
                    // Optional; when it is unset the click does nothing.
                    Function0<Unit> callback = saveFinishDialog.onSecondaryClick;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return;
                }
            case 2:
                {
                    OneTouchStateView oneTouchStateView = (OneTouchStateView) this.target;
                    // Optional retry hook; when it is null the click has no effect.
                    Function0<Unit> callback = oneTouchStateView.onRetry;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return;
                }
            case 3:
                {
                    EnhanceImageActivity enhanceImageActivity = (EnhanceImageActivity) this.target;
                    EnhanceBinding binding = enhanceImageActivity.binding;
                    // Requires the activity's binding to be set, which means its views exist
                    // before this listener can fire.
                    Intrinsics.checkNotNull(binding);
                    // Sends the click on to the real model option so its own selection logic runs.
                    // Only after that is the spotlight tap logged and the tutorial closed.
                    binding.secondModelOption.performClick();
                    Bundle bundle = new Bundle();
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
                    analytics.logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT", bundle);
                    enhanceImageActivity.dismissTutorial();
                    return;
                }
            default:
                {
                    // The cast to SettingActivity makes the default branch fail fast for any other
                    // target. Only the FragmentActivity methods are used after it.
                    FragmentActivity activity = (SettingActivity) this.target;
                    Bundle bundle = new Bundle();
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
                    analytics.logEvent("SETTING_CLICK_SHARE", bundle);
                    // The share dialog goes on the activity's fragment manager under a fixed tag,
                    // after the share click has been logged.
                    new ShareAppDialog().show(activity.getSupportFragmentManager(), "ShareDialogFragment");
                    return;
                }
        }
    }
}
