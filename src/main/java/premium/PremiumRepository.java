package premium;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The premium state as the enhance screen's blocking zoom check asks for it. */
public final class PremiumRepository {
    private PremiumRepository() {
    }

    /** The block runBlocking runs: whether the user is premium (SubscriptionChecker). */
    public static final class IsPremiumTask implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
        public IsPremiumTask(Continuation<?> completion) {
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Boolean> continuation) {
            return SubscriptionChecker.INSTANCE.isPremium();
        }
    }
}
