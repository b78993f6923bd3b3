/*
 * Handles a tap on an effect card in the Epoxy effect list by passing the effect to the fragment's
 * view model. There, selectEffect either raises the premium prompt or records the effect and
 * updates the UI state.
 */
package fm;

import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.anime.effects.EffectsEpoxyController;

import kotlin.jvm.internal.Intrinsics;

/**
 * Epoxy listener for effect click events.
 */
public final class EffectClickListener implements EffectsEpoxyController.Listener {
    public final EffectSelectionFragment screen;

    public EffectClickListener(EffectSelectionFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void onEffectClick(Effect effect) {
        EffectSelectionFragment screen = this.screen;
        int screenId = EffectSelectionFragment.SCREEN_ID;
        Intrinsics.checkNotNullParameter(screen, "this$0");
        ((EffectSelectionViewModel) screen.viewModel.getValue()).selectEffect(effect);
    }
}
