package app.removebg.editor;

import android.graphics.Bitmap;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import image.ImageDecoder;

/**
 * Starts ExportBitmapTask on the view model's scope for a non-null bitmap; a null bitmap is
 * ignored.
 */
public final class BitmapExportLauncher extends Lambda implements Function1 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public BitmapExportLauncher(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        super(1);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke(Object value) {
        Bitmap bitmap = (Bitmap) value;
        if (bitmap != null) {
            RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
            int i = RemoveBackgroundMainEditorFragment.INIT_MARKER;
            ZalvoNorViewModel viewModel = removeBackgroundMainEditorFragment.getViewModel();
            Objects.requireNonNull(viewModel);
            com.airbnb.epoxy.a0_2.c(ImageDecoder.scopeOf(viewModel), null, 0, new ExportBitmapTask(viewModel, bitmap, null), 3, null);
        }
        return Unit.INSTANCE;
    }
}
