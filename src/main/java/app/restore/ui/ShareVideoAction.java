package app.restore.ui;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import share.MediaShare;

/**
 * Shares the gallery copy of the video using the given flags.
 */
public final class ShareVideoAction extends Lambda implements Function0 {
    public final int shareFlags;
    public final RestorationViewModel viewModel;

    public ShareVideoAction(RestorationViewModel viewModel, int shareFlags) {
        super(0);
        this.viewModel = viewModel;
        this.shareFlags = shareFlags;
    }

    @Override
    public Object invoke() {
        Context context = this.viewModel.getContext();
        // Uses videoGalleryPath only, not getVideoPath(), and passes "" when it is null.
        String string = this.viewModel.uiState.getValue().videoGalleryPath;
        if (string == null) {
            string = "";
        }
        MediaShare.share(context, string, "video/*", this.shareFlags);
        return Unit.INSTANCE;
    }
}
