/*
 * Another single definition that returns AppModules.registry, the same static field the service
 * definition reads. The scope and parameters are touched only by the null checks.
 */
package app.di.modules;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SingleDef extends Lambda implements Function2 {
    public static final SingleDef INSTANCE = new SingleDef();

    public SingleDef() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o1;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return AppModules.registry;
    }
}
