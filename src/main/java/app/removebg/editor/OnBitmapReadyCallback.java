/*
 * Receives the bitmap reported by the editor view and passes it to the fragment's view model
 * through setEditingBitmap. A null argument is ignored, and the call returns Unit either way.
 */
package app.removebg.editor;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class OnBitmapReadyCallback extends Lambda implements Function1 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public OnBitmapReadyCallback(RemoveBackgroundMainEditorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        if (bitmap != null) {
            this.fragment.getViewModel().setEditingBitmap(bitmap);
        }
        return Unit.INSTANCE;
    }
}
