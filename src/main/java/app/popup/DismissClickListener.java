/*
 * Dispatches a click to one of eight actions, chosen by the id given at construction, and casts
 * target to the type that id expects. Ids 0 and 1 dismiss a dialog and then run its optional
 * callback. Ids 3 and 5 and the default close a screen or collapse a list. Ids 2, 4 and 6 perform
 * a UI action and then log a Firebase Analytics event. Logging reuses the shared AnalyticsKt
 * instance and creates it under AnalyticsKt.lock while it is still null. Pairing an id with the
 * wrong target type fails with ClassCastException when the view is clicked.
 */
package app.popup;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.FirebaseApp;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.developer.DeveloperActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.setting.SettingActivity;

public final class DismissClickListener implements View.OnClickListener {
    /**
     * 0 to 6 select named branches; every other value goes to the settings branch.
     */
    public final int id;
    public final Object target;

    public DismissClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ConfirmDialogFragment confirmDialogFragment = (ConfirmDialogFragment) this.target;
                int i = ConfirmDialogFragment.DEFAULT_CODE;
                // Dismisses first and only then invokes onConfirmCallback, so the callback runs
                // while the dialog is already closing; ConfirmDialogFragment wires its confirm
                // button to this id.
                confirmDialogFragment.dismiss();
                Function0<Unit> function0 = confirmDialogFragment.onConfirmCallback;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                SaveFinishDialog saveFinishDialog = (SaveFinishDialog) this.target;
                int i2 = SaveFinishDialog.INITIAL_STATE;
                saveFinishDialog.dismiss();
                // Id 1 follows the same dismiss-then-callback order but runs SaveFinishDialog's
                // cancel callback.
                Function0<Unit> function02 = saveFinishDialog.onCancelCallback;
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
            case 2:
                EffectSelectionActivity effectSelectionActivity = (EffectSelectionActivity) this.target;
                EffectSelectionActivity.Companion companion = EffectSelectionActivity.Companion;
                // The tutorial state changes before the event is logged, and the event carries an
                // empty parameter bundle.
                effectSelectionActivity.getViewModel().dismissTutorial();
                Bundle bundle = new Bundle();
                // The null check is repeated inside the lock, so a click that races another caller
                // does not replace an instance that is already set.
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp firebaseApp = FirebaseApp.getInstance();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = AnalyticsKt.instance;
                firebaseAnalytics.logEvent("TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_DISMISS", bundle);
                return;
            case 3:
                DeveloperActivity developerActivity = (DeveloperActivity) this.target;
                int i3 = DeveloperActivity.DEFAULT_CODE;
                developerActivity.finish();
                return;
            case 4:
                EnhanceImageActivity enhanceImageActivity = (EnhanceImageActivity) this.target;
                int i7 = EnhanceImageActivity.DEFAULT_CODE;
                // The spotlight action runs first and the event is logged afterward, again with an
                // empty bundle.
                enhanceImageActivity.handleSelectModelSpotlightClick();
                Bundle bundle2 = new Bundle();
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp firebaseApp2 = FirebaseApp.getInstance();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp2.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics2 = AnalyticsKt.instance;
                firebaseAnalytics2.logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT", bundle2);
                return;
            case 5:
                ImagePickerActivity imagePickerActivity = (ImagePickerActivity) this.target;
                int i4 = ImagePickerActivity.DEFAULT_CODE;
                // Only passes false to the album-list toggle; this path logs nothing.
                imagePickerActivity.toggleAlbumList(false);
                return;
            case 6:
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) this.target;
                int i5 = EditBackgroundFragment.DEFAULT_CODE;
                // popBackStack's boolean result is ignored, so the back click is logged even when
                // nothing was popped.
                NavHostFragment.findNavController(editBackgroundFragment).popBackStack();
                Bundle bundle3 = new Bundle();
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp firebaseApp3 = FirebaseApp.getInstance();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp3.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics3 = AnalyticsKt.instance;
                firebaseAnalytics3.logEvent("REMOVEBG_EDITBG_CLICK_BACK", bundle3);
                return;
            default:
                // Every id outside 0 to 6 lands here and finishes the settings activity.
                SettingActivity settingActivity = (SettingActivity) this.target;
                int i6 = SettingActivity.DEFAULT_CODE;
                settingActivity.finish();
                return;
        }
    }
}
