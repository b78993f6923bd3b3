/*
 * Dismisses a dialog and, when the captured processing result carries a crop request, starts
 * cropping on the crop view model. It is a one-argument function object that holds the fragment
 * and state it was built with. When it is invoked with the dialog, it reads the request's
 * rectangle and launches a coroutine in the view model's scope.
 */
package app.crop;

import android.app.Dialog;
import android.graphics.Rect;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;

import java.util.Objects;

import state.ErrorDetails;
import state.ProcessingError;

import kotlin.Unit;

import ixvelio.app.remove.screen.removebg.crop.CropImageFragment;

import androidx.lifecycle.ViewModelKt;

public final class CropDialogDismissAction extends Lambda implements Function1 {
    public final CropImageFragment fragment;
    public final ProcessingError state;

    public CropDialogDismissAction(CropImageFragment cropImageFragment, ProcessingError processingError) {
        super(1);
        this.fragment = cropImageFragment;
        this.state = processingError;
    }

    @Override
    public Object invoke(Object o) {
        // A null dialog is allowed: dismissal is skipped and the crop check below still runs.
        Dialog dialog = (Dialog) o;
        if (dialog != null) {
            dialog.dismiss();
        }
        CropImageFragment cropImageFragment = this.fragment;
        // The captured state must be a RemoveBgSuccess, because any other ProcessingError subtype
        // throws ClassCastException at this cast.
        ErrorDetails errorDetails = ((ProcessingError.RemoveBgSuccess) this.state).details;
        Objects.requireNonNull(cropImageFragment);
        // Any other kind of details does nothing beyond the dismissal.
        if (errorDetails instanceof CropViewModel.CropAction.CropBitmapAction) {
            CropViewModel viewModel = cropImageFragment.getCropViewModel();
            Rect rect = ((CropViewModel.CropAction.CropBitmapAction) errorDetails).rect;
            Objects.requireNonNull(viewModel);
            // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
            // cleared, and it gets the rectangle and view model at construction.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new CropBitmapCoroutine(rect, viewModel, null));
        }
        return Unit.INSTANCE;
    }
}
