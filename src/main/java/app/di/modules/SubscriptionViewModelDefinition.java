/*
 * Definition lambda registered in DataModuleDefinition as the factory for BitmapCallTask. Each
 * lookup builds a new BitmapCallTask from the BitmapHandler and SubscriptionRepository singletons,
 * the Android context and an ApiService, all resolved from the Koin scope at that moment.
 */
package app.di.modules;

import repository.BitmapHandler;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.network.ApiService;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import ixvelio.app.remove.repository.SubscriptionRepository;

import app.popup.BitmapCallTask;

public final class SubscriptionViewModelDefinition extends Lambda implements Function2 {

    public static final SubscriptionViewModelDefinition INSTANCE = new SubscriptionViewModelDefinition();

    public SubscriptionViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");

        // Argument order must match BitmapCallTask's constructor: handler, subscription
        // repository, context, API service. Any scope.get that finds no binding fails the whole
        // creation.
        return new BitmapCallTask(
                (BitmapHandler) scope.get(Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, null),
                (SubscriptionRepository) scope.get(Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, null),
                ModuleExtKt.androidContext(scope),
                (ApiService) scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null)
        );
    }
}
