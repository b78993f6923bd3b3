/*
 * Definition lambda for the AnimeRepository singleton. It resolves an ApiService and the shared
 * LocalStore from the Koin scope and passes them, with the Application, to the repository's
 * constructor.
 */
package app.di.modules;

import android.app.Application;

import repository.AnimeRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.network.ApiService;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import storage.LocalStore;

public final class RepositoryDefinition  extends Lambda implements Function2 {

    public final static RepositoryDefinition INSTANCE = new RepositoryDefinition();

    public RepositoryDefinition(){
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2){

        Scope scope = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;

        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        Application application = ModuleExtKt.androidApplication(scope);
        // These are resolved at first lookup, not at registration. LocalStore is
        // AppModuleDefinition's singleton, so the repository shares it with every other consumer.
        // ApiService must be bound in the same container.
        ApiService data = (ApiService)scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
        LocalStore prefs = (LocalStore)scope.get(Reflection.getOrCreateKotlinClass(LocalStore.class), null, null);
        return new AnimeRepository(application, data, prefs);
    }
}
