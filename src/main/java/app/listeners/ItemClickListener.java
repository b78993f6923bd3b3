/*
 * On click, sets the rating dialog held in target to three stars.
 */
package app.listeners;

import android.view.View;

import app.popup.RatingDialogFragment;

/** Kind 1: star 3 of the rating dialog. */
public final class ItemClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * target must be a RatingDialogFragment, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((RatingDialogFragment) target).setRating(3);
    }
}
