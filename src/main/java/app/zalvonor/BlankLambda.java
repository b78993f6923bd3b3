/*
 * A zero-argument Kotlin function whose invoke does nothing and returns Unit; INSTANCE gives
 * callers one shared object.
 */
package app.zalvonor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BlankLambda extends Lambda implements Function0 {
    public static final BlankLambda INSTANCE = new BlankLambda();

    public BlankLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
