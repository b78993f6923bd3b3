/*
 * Receives a bitmap and, when it is non-null, starts an ExportBitmapTask in the editor view
 * model's coroutine scope; a null bitmap is ignored, and the call returns Unit either way.
 */
package app.removebg.editor;

import android.graphics.Bitmap;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import androidx.lifecycle.ViewModelKt;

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
            EditHistoryController viewModel = removeBackgroundMainEditorFragment.getViewModel();
            Objects.requireNonNull(viewModel);
            // The job lives in viewModelScope, so it is cancelled when the view model is cleared;
            // the empty context keeps the scope's own dispatcher, and DEFAULT schedules the task
            // at once.
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ExportBitmapTask(viewModel, bitmap, null));
        }
        return Unit.INSTANCE;
    }
}
