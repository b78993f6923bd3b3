package app.access;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import premium.SubscriptionChecker;

/** Whether a save may go straight to the gallery, without the download popup. */
public final class SaveAccess {
    private SaveAccess() {
    }

    /**
     * The coroutine body the save clicks run with runBlocking: true for a premium user, false
     * otherwise.
     */
    public static final class CheckTask extends SuspendLambda implements Function2<Object, Object, Object> {
        public CheckTask(Continuation<?> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            // Builds a fresh task with the given continuation and runs it at once.
            return new CheckTask((Continuation<?>) continuation).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            // Each start gets a new instance, so the same CheckTask can be run again.
            return (Continuation) new CheckTask(continuation);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // A failure passed in as the result is rethrown before any check.
            ResultKt.throwOnFailure(result);
            // Read on each run. Nothing suspends, so the Boolean itself is returned and never
            // COROUTINE_SUSPENDED.
            return Boolean.valueOf(SubscriptionChecker.isPremium());
        }
    }
}
