/*
 * Turns one click into one of several screen actions, chosen by the integer type given at
 * construction. The target is cast to the class that branch needs. Some branches only dismiss a
 * dialog or call an optional callback. Others also log an analytics event through the shared
 * lazily created instance in AnalyticsKt, or start the save flow for the background editor. A type
 * paired with the wrong target fails with a ClassCastException only when clicked.
 */
package app.popup;

import shared.BoolUtils;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function0;
import repository.RemoteConfigRepository;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.Pair;
import kotlin.Unit;
import viewbinding.EnhanceBinding;
import editbackground.SaveImageAdsListener;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.editor.OneTouchStateView;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.setting.SettingActivity;

/**
 * Types 0 to 6 each expect a specific target. Every other value reaches the default branch and
 * must be paired with a SettingActivity.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ScreenClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        // The type selects which screen's click handler runs on the target.
        switch (this.type) {
            case 0:
                {
                    // Only dismisses the dialog; unlike the select branch of PopupClickListener2,
                    // it logs nothing and calls no callback.
                    BottomSheetDialogFragment tierSelectDialogFragment = (TierSelectDialogFragment) this.target;
                    tierSelectDialogFragment.dismiss();
                    return;
                }
            case 1:
                {
                    SaveFinishDialog saveFinishDialog = (SaveFinishDialog) this.target;
                    // The primary-button counterpart of the secondary hook; a null callback makes
                    // the click do nothing.
                    Function0<Unit> callback = saveFinishDialog.onPrimaryClick;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return;
                }
            case 2:
                {
                    EffectSelectionActivity effectSelectionActivity = (EffectSelectionActivity) this.target;
                    // The tutorial is closed through the view model before the event is logged, so
                    // a failure in logging comes after the state change.
                    effectSelectionActivity.getViewModel().closeTutorial();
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
                    analytics.logEvent("TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_BUTTON", bundle);
                    return;
                }
            case 3:
                {
                    OneTouchStateView oneTouchStateView = (OneTouchStateView) this.target;
                    // Optional hook; when it is unset the click is ignored.
                    Function0<Unit> callback = oneTouchStateView.onRemoveAllClicked;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return;
                }
            case 4:
                {
                    EnhanceImageActivity enhanceImageActivity = (EnhanceImageActivity) this.target;
                    EnhanceBinding binding = enhanceImageActivity.binding;
                    // Fails if the activity's binding has not been set yet.
                    Intrinsics.checkNotNull(binding);
                    // The spotlight tap is sent on to the first model option, then logged under
                    // the same event name as the second-option tap, then the tutorial is
                    // dismissed.
                    binding.firstModelOption.performClick();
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
            case 5:
                {
                    ImagePickerActivity imagePickerActivity = (ImagePickerActivity) this.target;
                    // Treats the click like the system back action, so the activity's own back
                    // handling decides what happens.
                    imagePickerActivity.onBackPressed();
                    return;
                }
            case 6:
                {
                    EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) this.target;
                    // The save click is logged before any checks, so it is recorded even when the
                    // save is then skipped.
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
                    analytics.logEvent("REMOVEBG_EDITBG_CLICK_SAVE", bundle);
                    // The host is checked by type; when it is not a RemoveBackgroundActivity, null
                    // is passed to isTrue instead of a processing flag.
                    FragmentActivity activity = editBackgroundFragment.getActivity();
                    RemoveBackgroundActivity removeBackgroundActivity = activity instanceof RemoveBackgroundActivity ? (RemoveBackgroundActivity) activity : null;
                    // A save request is dropped while the host activity reports it is still
                    // processing.
                    if (!BoolUtils.isTrue(removeBackgroundActivity != null ? Boolean.valueOf(removeBackgroundActivity.isProcessing()) : null)) {
                        // With ads enabled, saving goes through the download dialog instead of
                        // saving at once.
                        if (RemoteConfigRepository.INSTANCE.isAdsEnabled()) {
                            FragmentManager manager = editBackgroundFragment.getChildFragmentManager();
                            SaveImageAdsListener listener = new SaveImageAdsListener(editBackgroundFragment);
                            DownloadEnhanceFragment downloadEnhanceFragment = new DownloadEnhanceFragment();
                            downloadEnhanceFragment.setArguments(BundleKt.bundleOf(new Pair<>("BUNDLE_SERVICE", "remove_background")));
                            // The listener is set before show so it is in place when the dialog's
                            // callbacks fire.
                            downloadEnhanceFragment.listener = listener;
                            // Shown on the fragment's child manager, so the dialog belongs to the
                            // editor fragment and not to the activity.
                            downloadEnhanceFragment.show(manager, "DownloadEnhanceImageFragment");
                            // Starts loading the on-save native ad after the dialog is shown; null
                            // is passed as the load callback.
                            AdsService.instance.loadNativeAd(AdsService.AdsPosition.ON_SAVE, null);
                        } else {
                            // Without ads the view model saves directly, with no dialog.
                            editBackgroundFragment.getViewModel().save();
                        }
                    }
                    return;
                }
            default:
                {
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
                    analytics.logEvent("SETTING_CLICK_RATE", bundle);
                    // Passes false, so the rating dialog opened from settings never shows its
                    // native ad.
                    RatingDialogFragment.Companion.newInstance(false).show(activity.getSupportFragmentManager(), "RatingDialogFragment");
                    return;
                }
        }
    }
}
