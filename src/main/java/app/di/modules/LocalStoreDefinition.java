/*
 * Definition lambda for the LocalStore singleton registered in AppModuleDefinition. It builds one
 * LocalStore around the Application from the Koin scope, and that object is shared by every
 * consumer, including AnimeRepository.
 */
package app.di.modules;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import storage.LocalStore;

public final class LocalStoreDefinition extends Lambda implements Function2 {

    public static final LocalStoreDefinition INSTANCE = new LocalStoreDefinition();

    public LocalStoreDefinition(){
        super(2);
    }

    @Override
    public Object invoke(final Object obj, final Object obj2) {

        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // androidApplication requires the Koin container to have been started with an Android
        // context.
        LocalStore localStore = new LocalStore(ModuleExtKt.androidApplication(scope));
        return localStore;
    }
}
