package editor;

import app.remove.editor.ImageQuality;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/** The tier popup's free download: saves the image at the standard quality. */
public final class DownloadAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity activity;

    public DownloadAction(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.activity.viewModel().saveImage(ImageQuality.STANDARD, false);
        return kotlin.Unit.INSTANCE;
    }
}
