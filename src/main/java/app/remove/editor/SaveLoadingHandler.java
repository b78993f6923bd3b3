/*
 * Starts saving the edited image. It shows a loading indicator with the localized save message
 * first, so the user sees progress, then asks the view model to save the image to the gallery.
 */
package app.remove.editor;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class SaveLoadingHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity this$0;

    public SaveLoadingHandler(RemoveObjectActivity $receiver) {
        super(0);
        this.this$0 = $receiver;
    }

    @Override
    public Object invoke() {
        RemoveObjectActivity removeObjectActivity = this.this$0;
        String string = removeObjectActivity.getString(R.string.popup_loading_save_image);
        removeObjectActivity.showLoading(string);
        this.this$0.getViewModel().saveImageToGallery();
        return kotlin.Unit.INSTANCE;
    }
}
