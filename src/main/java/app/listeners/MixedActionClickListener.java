/*
 * Dispatches a click by kind to one of five actions, casting the target to the matching type. The
 * actions are: updating a player's parameters and menu text, setting a rating of 5, closing a
 * color picker, opening the premium plan screen from the enhance editor, or starting a save in the
 * restyle editor. Two branches log analytics events through nd.a_2.a, which is created on first
 * use under the lock nd.a_2.b. If kind and target are paired with the wrong type, the click fails
 * with ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import l1.k1_2;
import l1.s0_2;

import ixvelio.app.remove.R;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.restyle.RestyleActivity;

import app.access.SaveAccess;
import app.colorpicker.ColorPickerDialog;
import app.popup.DownloadEnhanceFragment;
import app.popup.RatingDialogFragment;
import viewbinding.EnhanceBinding;

public final class MixedActionClickListener implements View.OnClickListener {
    /**
     * Cases 0 to 3 are explicit; every other value runs the restyle branch, which needs a
     * RestyleActivity target.
     */
    public final int kind;
    public final Object target;

    public MixedActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                androidx.media3.ui.c_2.b_2 adapter = (androidx.media3.ui.c_2.b_2) obj;
                s0_2 player = adapter.this$0$.r0;
                // With r0 null the click does nothing: the parameters are not changed, the menu
                // text stays and M0.dismiss is not called.
                if (player != null) {
                    k1_2 parameters = player.P();
                    s0_2 currentPlayer = adapter.this$0$.r0;
                    int ignored = n1.z_2.a;
                    currentPlayer.p(parameters.a().b(1).h(1, false).a());
                    // Set the menu selection to "Auto".
                    androidx.media3.ui.c_2 playerControlView = adapter.this$0$;
                    androidx.media3.ui.c_2.h_2 menuAdapter = playerControlView.K0;
                    String autoString = playerControlView.getResources().getString(R.string.exo_track_selection_auto);
                    // Writes the localized auto label into slot 1 of K0.e, the same index 1 passed
                    // to b and h on the parameters above.
                    menuAdapter.e[1] = autoString;
                    // Dismiss the popup window.
                    adapter.this$0$.M0.dismiss();
                }
                return;
            case 1:
                RatingDialogFragment ratingDialogFragment = (RatingDialogFragment) obj;
                RatingDialogFragment.Companion companion = RatingDialogFragment.Companion;
                z.d_2.h(ratingDialogFragment, "this$0");
                // Each click sets a fixed rating of 5.
                ratingDialogFragment.setRating(5);
                return;
            case 2:
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) obj;
                int dialogState = ColorPickerDialog.DEFAULT_STATE;
                z.d_2.h(colorPickerDialog, "this$0");
                colorPickerDialog.x0();
                Bundle bundle = new Bundle();
                // The null test is repeated while holding nd.a_2.b, so only one thread assigns
                // nd.a_2.a even if two clicks race.
                if (nd.a_2.a == null) {
                    synchronized (nd.a_2.b) {
                        if (nd.a_2.a == null) {
                            hd.d_2 firebaseApp = hd.d_2.b();
                            nd.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = nd.a_2.a;
                z.d_2.e(firebaseAnalytics);
                firebaseAnalytics.logEvent("REMOVEBG_EDITBG_COLOR_PICKER_CLOSE", bundle);
                return;
            case 3:
                EnhanceImageActivity enhanceImageActivity = (EnhanceImageActivity) obj;
                int enhanceState = EnhanceImageActivity.DEFAULT_STATE;
                z.d_2.h(enhanceImageActivity, "this$0");
                EnhanceBinding enhanceBinding = enhanceImageActivity.binding;
                z.d_2.e(enhanceBinding);
                View vUnlockPro = enhanceBinding.vUnlockPro;
                z.d_2.g(vUnlockPro, "binding.vUnlockPro");
                // 8 is View.GONE, so vUnlockPro is removed from layout before the premium screen
                // is launched.
                vUnlockPro.setVisibility(8);
                // The intent carries the source "image_enhance_more_face_detected" and is started
                // through premiumLauncher rather than startActivity.
                enhanceImageActivity.premiumLauncher.a(new Intent(enhanceImageActivity, PremiumPlanActivity.class).putExtra("source", "image_enhance_more_face_detected"), null);
                return;
            default:
                RestyleActivity restyleActivity = (RestyleActivity) obj;
                int restyleState = RestyleActivity.DEFAULT_STATE;
                z.d_2.h(restyleActivity, "this$0");
                // Only the reward-limit case returns early; after showUnlockPrompt the handler
                // still logs the save click and runs the save check below.
                if (restyleActivity.isSaveLocked()) {
                    if (AdsService.instance.hasMaxFreeRewardAd()) {
                        restyleActivity.showRewardLimitReached();
                        return;
                    }
                    restyleActivity.showUnlockPrompt();
                }
                // styleId comes from the view model's current state value and is logged under the
                // key style_id.
                String str = restyleActivity.getViewModel().state.getValue().styleId;
                z.d_2.h(str, "styleId");
                Bundle bundle2 = new Bundle();
                bundle2.putAll(androidx.activity.m_2.a(new pi.f_2[]{new pi.f_2<>("style_id", str)}));
                if (nd.a_2.a == null) {
                    synchronized (nd.a_2.b) {
                        if (nd.a_2.a == null) {
                            hd.d_2 firebaseApp = hd.d_2.b();
                            nd.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics2 = nd.a_2.a;
                z.d_2.e(firebaseAnalytics2);
                firebaseAnalytics2.logEvent("EDITOR_RESTYLE_CLICK_SAVE", bundle2);
                // The image is saved when the check through SaveAccess.CheckTask yields true or
                // the view model isUnlocked; otherwise a DownloadEnhanceFragment with source
                // "restyle" is shown under the tag "DownloadEnhanceImageFragment".
                if (!((Boolean) com.airbnb.epoxy.a0_2.g(null, new SaveAccess.CheckTask(null), 1, null)).booleanValue() && !restyleActivity.getViewModel().isUnlocked) {
                    DownloadEnhanceFragment.newInstance("restyle").E0(restyleActivity.B(), "DownloadEnhanceImageFragment");
                    return;
                }
                restyleActivity.getViewModel().saveImage();
                return;
        }
    }
}
