/*
 * Serves AppModules.registry to Koin as a single. The static field is read when this function
 * runs, so whatever it holds at that moment is what Koin gets; the scope and parameters are only
 * null-checked.
 */
package app.di.modules;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ServiceSingleDef extends Lambda implements Function2 {
    public static final ServiceSingleDef INSTANCE = new ServiceSingleDef();

    public ServiceSingleDef() {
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
