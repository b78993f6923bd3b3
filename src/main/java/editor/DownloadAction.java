package editor;

import app.remove.editor.ShowAdsOnSaveAction;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * The tier popup's high-quality download: the on-save reward ad (ShowAdsOnSaveAction), whose
 * viewing or interstitial fallback saves the image at the high quality.
 */
public final class DownloadAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity activity;

    public DownloadAction(RemoveObjectActivity activity) {
        // Arity 0, so it can be passed wherever a () -> Unit is expected.
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Each tap builds a new ShowAdsOnSaveAction; the save itself is left to that ad flow.
        new ShowAdsOnSaveAction(this.activity).invoke();
        return kotlin.Unit.INSTANCE;
    }
}
