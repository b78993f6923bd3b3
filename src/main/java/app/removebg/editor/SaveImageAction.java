/*
 * Save step that goes through the shared AdsService first: it requests an interstitial at the
 * ON_SAVE position in the fragment's activity and passes a BindEditorViewAction for the ad service
 * to run.
 */
package app.removebg.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class SaveImageAction extends Lambda implements Function0 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public SaveImageAction(RemoveBackgroundMainEditorFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        AdsService adsService;
        adsService = AdsService.instance;
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must run while it is.
        adsService.showInterstitialAd(this.fragment.requireActivity(), AdsService.AdsPosition.ON_SAVE, new BindEditorViewAction(this.fragment));
        return Unit.INSTANCE;
    }
}
