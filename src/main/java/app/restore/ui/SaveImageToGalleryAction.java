/*
 * Coroutine body that saves the restoration output image to the device gallery at most once per
 * state. It reads the output path from the view model's state flow, loads the bitmap through the
 * view model's BitmapHandler, saves it under the app name, and writes the result back into the
 * flow. invoke and create both build a fresh instance bound to the given continuation, so each run
 * has its own coroutine state.
 */
package app.restore.ui;

import android.graphics.Bitmap;

import model.SavedImage;
import repository.BitmapHandler;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

@DebugMetadata(c = "ixvelio.app.remove.screen.restore.RestorationViewModel$saveImageToGallery$1", f = "RestorationViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveImageToGalleryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RestorationViewModel viewModel;

    public SaveImageToGalleryAction(RestorationViewModel viewModel, Continuation<? super SaveImageToGalleryAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Continuation continuation = (Continuation) p2;
        return new SaveImageToGalleryAction(this.viewModel, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SaveImageToGalleryAction(this.viewModel, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure passed in on resume before doing any work.
        ResultKt.throwOnFailure(result);
        String outputFilePath = this.viewModel.uiState.getValue().outputFilePath;
        // A saved result means the image is already in the gallery, and a null or empty path
        // leaves nothing to load; in either case the body returns without touching the state.
        if (this.viewModel.uiState.getValue().saveImageResult == null && outputFilePath != null && outputFilePath.length() != 0) {
            Bitmap bitmap = this.viewModel.getBitmapHandler().loadBitmap(outputFilePath);
            RestorationViewModel viewModel = this.viewModel;
            BitmapHandler bitmapHandler = viewModel.getBitmapHandler();
            String string = viewModel.getContext().getString(ixvelio.app.remove.R.string.app_name);
            SavedImage saveResult = bitmapHandler.saveToGallery(bitmap, string);
            MutableStateFlow<RestorationUiModel> uiState = this.viewModel.uiState;
            RestorationUiModel value;
            // compareAndSet retries with a fresh read if another writer changed the state in
            // between, so that update is kept. Mask 7999 is 8191 minus 64 and 128, so only
            // saveImageResult and showImageSavedMessage take the new values (saveResult, true) and
            // the other eleven fields keep their current values.
            do {
                value = uiState.getValue();
            } while (!uiState.compareAndSet(value, RestorationUiModel.copy$default(value, null, null, null, null, null, false, saveResult, true, false, null, null, null, 0, 7999)));
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
