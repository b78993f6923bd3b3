package app.removebg.editor;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Stores the bitmap that the editor view returns after the interstitial ad; a null bitmap is
 * ignored.
 */
public final class ProcessedBitmapSetter extends Lambda implements Function1 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public ProcessedBitmapSetter(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        super(1);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke(Object value) {
        Bitmap bitmap = (Bitmap) value;
        if (bitmap != null) {
            RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
            removeBackgroundMainEditorFragment.getViewModel().updateBitmap(bitmap);
        }
        return Unit.INSTANCE;
    }
}
