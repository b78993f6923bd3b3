/*
 * Acts on the dialog passed in. A premium user gets the image quality set to BEST and the dialog
 * dismissed. Anyone else is sent to the premium plan screen with the source tag
 * "select_tier_popup", and the dialog stays open.
 */
package app.remove.editor;

import android.app.Dialog;

import premium.SubscriptionChecker;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class PremiumDialogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final RemoveObjectActivity activity;

    public PremiumDialogAction(RemoveObjectActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        Dialog dialog = (Dialog) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "it");
        if (SubscriptionChecker.isPremium()) {
            // mask 2: the flag argument takes its default value
            activity.getViewModel().setQuality(ImageQuality.BEST, false);
            dialog.dismiss();
        } else if (!((Boolean) SubscriptionChecker.isPremium())) {
            // No quality is set on this path, and the dialog is not dismissed.
            activity.premiumLauncher.launch(PremiumPlanActivity.newIntent(this.activity, "select_tier_popup"), null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
