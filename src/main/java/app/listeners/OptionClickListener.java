/*
 * On click, sets the rating dialog held in target to five stars.
 */
package app.listeners;

import android.view.View;

import app.popup.RatingDialogFragment;

/** Kind 1: star 5 of the rating dialog. */
public final class OptionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OptionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * target must be a RatingDialogFragment, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((RatingDialogFragment) target).setRating(5);
    }
}
