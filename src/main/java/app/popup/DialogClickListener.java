/*
 * Routes clicks for several screens through one listener: type picks the branch, and target must
 * be the object that branch casts to, or a ClassCastException is thrown. Type 0 cancels an
 * AnnouncementDialogFragment's dialog, 1 gives a RatingDialogFragment a rating of 5, 2 acts as
 * back on the effect selection screen and 3 switches the enhance screen's mode. Every other value
 * acts as back on the restyle screen.
 */
package app.popup;

import android.app.Dialog;
import android.view.View;

import viewbinding.EnhanceBinding;

import enhance.handlers.EnhanceImageViewModel;

import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.restyle.RestyleActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AnnouncementDialogFragment announcementDialogFragment = (AnnouncementDialogFragment) this.target;
                int i = AnnouncementDialogFragment.DEFAULT_ID;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(announcementDialogFragment, "this$0");
                // getDialog() is null when no dialog exists, and the click then does nothing;
                // cancel() leads to the fragment's onCancel.
                Dialog dialog = announcementDialogFragment.getDialog();
                if (dialog != null) {
                    dialog.cancel();
                    return;
                }
                return;
            case 1:
                RatingDialogFragment ratingDialogFragment = (RatingDialogFragment) this.target;
                RatingDialogFragment.Companion companion = RatingDialogFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ratingDialogFragment, "this$0");
                ratingDialogFragment.setRating(5);
                return;
            case 2:
                EffectSelectionActivity effectSelectionActivity = (EffectSelectionActivity) this.target;
                EffectSelectionActivity.Companion effectCompanion = EffectSelectionActivity.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(effectSelectionActivity, "this$0");
                effectSelectionActivity.onBackPressed();
                return;
            case 3:
                EnhanceImageActivity enhanceImageActivity = (EnhanceImageActivity) this.target;
                int i2 = EnhanceImageActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
                EnhanceBinding enhanceBinding = enhanceImageActivity.binding;
                // Throws if the activity's binding is not set at click time.
                kotlin.jvm.internal.Intrinsics.checkNotNull(enhanceBinding);
                // The toggle is read when the click happens: mode 4 if it is enabled, otherwise 2.
                enhanceImageActivity.getViewModel().selectMode(enhanceBinding.toggleButton.isEnabled() ? 4 : 2);
                return;
            // Covers every type other than 0 to 3, including negative values, so target must then
            // be a RestyleActivity.
            default:
                RestyleActivity restyleActivity = (RestyleActivity) this.target;
                int i3 = RestyleActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restyleActivity, "this$0");
                restyleActivity.onBackPressed();
                return;
        }
    }
}
