package app.remove.editor;

import android.app.Dialog;

import premium.PremiumStatus;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

/**
 * Quality popup handler: picks BEST quality when allowed, otherwise may open the premium plan
 * screen.
 */
public final class PremiumDialogAction extends cj.j_2 implements bj.l_2 {
    public final RemoveObjectActivity activity;

    public PremiumDialogAction(RemoveObjectActivity activity) {
        this.activity = activity;
        super(1);
    }

    @Override
    public Object b(Object o) {
        Dialog dialog = (Dialog) o;
        z.d_2.h(dialog, "it");
        if (((Boolean) com.airbnb.epoxy.a0_2.g(null, new PremiumStatus.BestQualityCheck(null), 1, null))) {
            // mask 2: the flag argument takes its default value
            RemoveObjectViewModel.selectQuality(activity.getViewModel(), AiImageQuality.BEST, false, 2);
            // The dialog closes only after BEST is selected; in the paywall branch it stays open.
            dialog.dismiss();
        } else if (!((Boolean) h3.i.a(null, null, 1, null))) {
            activity.premiumLauncher.a(PremiumPlanActivity.newIntent(this.activity, "select_tier_popup"), null);
        }
        return pi.l_2.a;
    }
}
