/*
 * Starts the image save through the fragment's view model. SaveImageAdsListener passes it to
 * showRewardAd as the first of three callbacks, so the save follows the reward-ad flow.
 */
package editbackground;

import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

public final class SaveAdsDismissedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final EditBackgroundFragment this$0;

    public SaveAdsDismissedAction(EditBackgroundFragment editBackgroundFragment) {
        super(0);
        this.this$0 = editBackgroundFragment;
    }

    @Override
    public Object invoke() {
        this.this$0.getViewModel().saveImage();
        return kotlin.Unit.INSTANCE;
    }
}
