/*
 * Supplies RemoteConfigRepository to Koin as a single. Each call returns the same static INSTANCE,
 * so nothing is resolved from the scope and the parameters are only null-checked.
 */
package app.di.modules;

import repository.RemoteConfigRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RepositorySingleDef extends Lambda implements Function2 {
    public static final RepositorySingleDef INSTANCE = new RepositorySingleDef();

    public RepositorySingleDef() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o1;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return RemoteConfigRepository.INSTANCE;
    }
}
