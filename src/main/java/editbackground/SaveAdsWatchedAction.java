package editbackground;

import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

/**
 * Saves the image after the interstitial ad finishes.
 */
public final class SaveAdsWatchedAction extends cj.j_2 implements bj.a_2 {
    public final EditBackgroundFragment this$0;

    public SaveAdsWatchedAction(EditBackgroundFragment editBackgroundFragment) {
        super(0);
        this.this$0 = editBackgroundFragment;
    }

    @Override
    public Object c() {
        this.this$0.getViewModel().saveImage();
        return pi.l_2.a;
    }
}
