package editor;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/** Runs after the on-save interstitial of the remove-object editor: saves the image to the gallery. */
public final class AdCompletionAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final RemoveObjectActivity activity;

    public AdCompletionAction(RemoveObjectActivity activity) {
        // Arity 0: a Kotlin () -> Unit that the ad code can call when it ends.
        super(0);
        this.activity = activity;
    }

    @Override
    public kotlin.Unit invoke() {
        // The save runs only from here, after the ad is done.
        this.activity.viewModel().saveImageToGallery();
        return kotlin.Unit.INSTANCE;
    }
}
