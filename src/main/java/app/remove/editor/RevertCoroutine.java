/*
 * Wraps revertChangeContinuation as a block for launch: the view model is the only thing it holds,
 * and each run makes one call of that function and finishes with Unit.
 */
package app.remove.editor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Runs RevertChangeContinuation.kt's revertChangeContinuation() on the view model, as a block for launch. */
public final class RevertCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObjectEraseViewModel viewModel;
    /**
     * Step of the run: 0 means the call is still to be made, 1 that it was made and only its
     * outcome is awaited.
     */
    private int label;

    public RevertCoroutine(ObjectEraseViewModel viewModel, Continuation<? super RevertCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // A new instance per invocation keeps runs apart; the label of this one is never reused,
        // and the scope is dropped.
        return new RevertCoroutine(this.viewModel, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RevertCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            Object done = RevertChangeContinuationKt.revertChangeContinuation(this.viewModel, this);
            // A suspended call hands its marker up and returns; the resume reenters here with
            // label 1, where a failed outcome is thrown and a normal one gives Unit.
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
