package fm;

import android.view.View;

import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;

/**
 * The effect card of the style tutorial: the tutorial is done with, and the effect is chosen as
 * from the list.
 */
public final class EffectClickHandler implements View.OnClickListener {
    public final EffectSelectionActivity activity;
    public final Effect effect;

    public EffectClickHandler(EffectSelectionActivity activity, Effect effect) {
        this.activity = activity;
        this.effect = effect;
    }

    @Override
    public void onClick(View view) {
        // The tutorial is marked shown first so it does not come back, and then the effect is
        // selected as a list tap would.
        activity.getViewModel().markTutorialShown();
        activity.getViewModel().selectEffect(effect);
    }
}
