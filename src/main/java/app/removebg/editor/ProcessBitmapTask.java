/*
 * Runs viewModel.exportEditFile(bitmap) as a coroutine body. invoke builds a fresh instance
 * through create for the given completion and starts it with invokeSuspend. label records whether
 * the export call has already been made, so a resume after suspension does not repeat it.
 */
package app.removebg.editor;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body of "Edit background": keeps the edited picture as the edit file; the view model's
 * title then carries its path and the screen opens Edit background.
 */
public final class ProcessBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditHistoryController viewModel;
    public final Bitmap bitmap;
    /**
     * 0 means the export has not started; 1 means it was called, and the next resume carries its
     * result.
     */
    public int label;

    public ProcessBitmapTask(EditHistoryController viewModel, Bitmap bitmap, Continuation<? super ProcessBitmapTask> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke works on a new instance, so a task can be launched again without sharing
        // label with an earlier run.
        return ((ProcessBitmapTask) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The new instance keeps viewModel and bitmap and takes the new completion; the scope
        // value is not used.
        return (Continuation) new ProcessBitmapTask(this.viewModel, this.bitmap, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label is set before the call, so if exportEditFile suspends, the resume enters
                // case 1 instead of exporting again.
                this.label = 1;
                if (this.viewModel.exportEditFile(this.bitmap, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failed export is rethrown here on resume; a successful result is ignored and
                // Unit is returned.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
