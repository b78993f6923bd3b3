/*
 * Publishes an upload progress value to the enhance view model by wrapping its percent in
 * ProcessingState.MaskInfo and setting it as the value of uploadProgress. invokeSuspend and invoke
 * both do this directly and return Unit without suspending. create builds a new instance for the
 * same view model and progress, bound to the given continuation.
 */
package enhance.handlers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import model.ProcessingState;
import upload.UploadProgress;

@DebugMetadata(c = "ixvelio.app.remove.screen.enhance.EnhanceImageViewModel$updateUploadProgress$1", f = "EnhanceImageViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateUploadProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EnhanceImageViewModel viewModel;
    public final UploadProgress progress;

    public UpdateUploadProgressCoroutine(EnhanceImageViewModel viewModel, UploadProgress progress, Continuation<? super UpdateUploadProgressCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.progress = progress;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        CoroutineScope coroutineScope = (CoroutineScope) o;
        Continuation continuation = (Continuation) o1;
        EnhanceImageViewModel enhanceImageViewModel = viewModel;
        UploadProgress progress = this.progress;
        UpdateUploadProgressCoroutine updateUploadProgressCoroutine = new UpdateUploadProgressCoroutine(enhanceImageViewModel, progress, continuation);
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // For example, a progress of 40 percent sets MaskInfo(40); invoke sets it itself rather
        // than running the new instance.
        enhanceImageViewModel.uploadProgress.setValue(new ProcessingState.MaskInfo(progress.percent));
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateUploadProgressCoroutine(viewModel, progress, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        // A failed resume result is rethrown before the value is set, so a failure leaves
        // uploadProgress unchanged.
        viewModel.uploadProgress.setValue(new ProcessingState.MaskInfo(progress.percent));
        return Unit.INSTANCE;
    }
}
