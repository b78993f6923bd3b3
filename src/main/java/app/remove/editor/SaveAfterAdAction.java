package app.remove.editor;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Runs after the on-save interstitial (SaveAdAction): saves the image, as SaveAdAction's other
 * branches do.
 */
public final class SaveAfterAdAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity activity;

    public SaveAfterAdAction(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Saves at the quality chosen last. The save itself runs on the view model's IO coroutine.
        this.activity.getViewModel().saveImage();
        return kotlin.Unit.INSTANCE;
    }
}
