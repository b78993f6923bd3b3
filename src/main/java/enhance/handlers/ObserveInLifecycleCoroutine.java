/*
 * Coroutine body that completes at once with Unit. invokeSuspend rethrows a failed resume result
 * through throwOnFailure and otherwise returns Unit. invoke returns Unit straight away without
 * running the instance it builds. create binds a new instance to the supplied continuation for the
 * coroutine machinery.
 */
package enhance.handlers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ixvelio.app.remove.util.CommonKt$observeInLifecycle$1", f = "Common.kt", l = {}, m = "invokeSuspend")
public final class ObserveInLifecycleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ObserveInLifecycleCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Continuation continuation = (Continuation) o1;
        new ObserveInLifecycleCoroutine(continuation);
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ObserveInLifecycleCoroutine(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        return Unit.INSTANCE;
    }
}
