/*
 * One-argument Kotlin callback that hands a Selection to the activity's onCategorySelected.
 */
package fm;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import da.Selection;

import kotlin.Unit;

import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;

/**
 * Passes a non-null value on to the activity.
 */
public final class SelectedCategoryLambda extends Lambda implements Function1 {
    public final EffectSelectionActivity activity;

    public SelectedCategoryLambda(EffectSelectionActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        // The cast runs before the null check, so null passes through harmlessly while a
        // non-Selection value throws ClassCastException; every call returns Unit.
        Selection selection = (Selection) value;
        if (selection != null) {
            EffectSelectionActivity activity = this.activity;
            EffectSelectionActivity.Companion companion = EffectSelectionActivity.companion;
            activity.onCategorySelected(selection);
        }
        return Unit.INSTANCE;
    }
}
