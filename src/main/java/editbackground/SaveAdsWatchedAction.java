/*
 * Starts the image save through the fragment's view model. SaveImageAdsListener hands it to
 * showInterstitialAd, so the save runs when that flow calls it back.
 */
package editbackground;

import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

public final class SaveAdsWatchedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final EditBackgroundFragment this$0;

    public SaveAdsWatchedAction(EditBackgroundFragment editBackgroundFragment) {
        super(0);
        this.this$0 = editBackgroundFragment;
    }

    @Override
    public Object invoke() {
        this.this$0.getViewModel().saveImage();
        return kotlin.Unit.INSTANCE;
    }
}
