/*
 * Launching it calls undoChangeContinuation on the view model it holds, once, with itself as the
 * continuation, and returns Unit when that call ends, whether at once or after a resume.
 */
package app.remove.editor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Runs UndoChangeContinuation.kt's undoChangeContinuation() on the view model, as a block for launch. */
public final class UndoChangeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObjectEraseViewModel viewModel;
    /**
     * 0 before the call, 1 after it; resumes take the else branch, which only rethrows a failure.
     */
    private int label;

    public UndoChangeContinuation(ObjectEraseViewModel viewModel, Continuation<? super UndoChangeContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Invoking builds a fresh block from the given continuation, so its label starts at 0; the
        // scope argument is ignored.
        return new UndoChangeContinuation(this.viewModel, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UndoChangeContinuation(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            Object done = UndoChangeContinuationKt.undoChangeContinuation(this.viewModel, this);
            // If the call suspends, its marker is returned to the launcher; the resume arrives
            // with label 1 and its result.
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
