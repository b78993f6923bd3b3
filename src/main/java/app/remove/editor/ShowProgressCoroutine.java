/*
 * Suspend lambda that shows the activity's loading view with a fixed message. Both invoke and
 * create build a fresh instance holding the same activity and message. invokeSuspend does the work
 * in a single step, with no suspension point.
 */
package app.remove.editor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ixvelio.app.remove.screen.editor.RemoveObjectActivity$showProgress$1", f = "RemoveObjectActivity.kt", l = {}, m = "invokeSuspend")
public final class ShowProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final RemoveObjectActivity activity;
    public final String message;

    public ShowProgressCoroutine(RemoveObjectActivity activity, String message, Continuation<? super ShowProgressCoroutine> continuation)
    {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public Object invoke(Object object,Object object1)
    {
        // Uses only the second argument, taken as the continuation, and ignores the first; the new
        // instance runs at once with Unit as its input.
        return new ShowProgressCoroutine(activity,message,(Continuation)object1).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation)
    {
        return (Continuation<Unit>) (Continuation) new ShowProgressCoroutine(activity, message, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        // Rethrows if obj carries a failure, so showLoading is not called after a failed resume.
        ResultKt.throwOnFailure(obj);
        activity.showLoading(message);
        return Unit.INSTANCE;
    }
}
