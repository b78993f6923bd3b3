/*
 * Takes a bitmap and, if it is non-null, launches a ProcessBitmapTask on the editor view model's
 * coroutine scope, returning Unit either way so it can serve as a one-argument callback.
 */
package app.removebg.editor;

import android.graphics.Bitmap;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BitmapProcessLauncher extends Lambda implements Function1 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public BitmapProcessLauncher(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        super(1);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke(Object value) {
        Bitmap bitmap = (Bitmap) value;
        if (bitmap != null) {
            RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
            EditHistoryController viewModel = removeBackgroundMainEditorFragment.getViewModel();
            Objects.requireNonNull(viewModel);
            // Launching in viewModelScope ties the task to the view model's lifetime rather than
            // the fragment's, so it runs until it finishes or the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessBitmapTask(viewModel, bitmap, null));
        }
        return Unit.INSTANCE;
    }
}
