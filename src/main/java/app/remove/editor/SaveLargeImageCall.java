/*
 * Wraps the view model's saveLargeImage API call as a one-argument suspend lambda whose argument
 * is the continuation. invoke builds a fresh copy bound to that continuation and runs it with
 * Unit. invokeSuspend rethrows any failure result it is given. It then passes the model's session
 * id, original image, preview image and mask base to apiCall.saveLargeImage and returns that
 * result unchanged.
 */
package app.remove.editor;

import ixvelio.app.remove.network.model.SaveLargeImageModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ixvelio.app.remove.screen.editor.RemoveObjectViewModel$saveImageFromServer$result$1", f = "RemoveObjectViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveLargeImageCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final RemoveObjectViewModel viewModel;
    public final SaveLargeImageModel model;

    public SaveLargeImageCall(RemoveObjectViewModel viewModel, SaveLargeImageModel model, kotlin.coroutines.Continuation<? super SaveLargeImageCall> continuation) {
        super(1, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = viewModel;
        this.model = model;
    }

    @Override
    public Object invoke(Object o) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o;
        return new SaveLargeImageCall(this.viewModel, this.model, continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return this.viewModel.apiCall.saveLargeImage(this.model.getSessionId(), this.model.getOriginalImage(), this.model.getPreviewImage(), this.model.getMaskBase());
    }
}
