package app.di.modules;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import repository.RemoveBackgroundRepository;

/**
 * Koin single definition of the remove-background tool's repository, which the edit-background
 * and crop view models of dataModule take as their last argument.
 */
public final class RemoveBackgroundRepositoryDefinition extends Lambda implements Function2 {

    /**
     * The definition keeps no state, so Koin can hold this single shared instance.
     */
    public final static RemoveBackgroundRepositoryDefinition INSTANCE = new RemoveBackgroundRepositoryDefinition();

    public RemoveBackgroundRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        // "$this$single" names the scope as the receiver of a single block. A null argument fails
        // with that name.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The repository takes the context that androidContext returns, which throws if Koin was
        // started without one. As a single, it is built once and then shared.
        return new RemoveBackgroundRepository(ModuleExtKt.androidContext(scope));
    }
}
