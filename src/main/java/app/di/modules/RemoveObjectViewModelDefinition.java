/*
 * Builds a new RemoveObjectViewModel whenever Koin runs this viewModel definition. invoke takes
 * the scope and parameters holder that Koin passes and checks that both are non-null. It then
 * resolves the bitmap handler, subscription repository, context and API service from that scope in
 * constructor order. INSTANCE is the one shared, stateless object the module registers.
 */
package app.di.modules;

import android.content.Context;

import app.network.ApiService;
import removeobject.RemoveObjectViewModel;
import repository.BitmapHandler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import ixvelio.app.remove.repository.SubscriptionRepository;

/**
 * Koin factory for RemoveObjectViewModel: bitmap handler, subscription repository, context, API service.
 */
public final class RemoveObjectViewModelDefinition extends Lambda implements Function2 {
    public static final RemoveObjectViewModelDefinition INSTANCE = new RemoveObjectViewModelDefinition();

    public RemoveObjectViewModelDefinition() {
        // Arity 2 matches invoke's two arguments: the scope and the parameters holder.
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope viewModel = (Scope) o;
        ParametersHolder it = (ParametersHolder) o1;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each lookup uses no qualifier and no parameters, so a type missing from the graph makes
        // Koin throw before the view model is built.
        return new RemoveObjectViewModel((BitmapHandler) viewModel.get(Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, null), (SubscriptionRepository) viewModel.get(Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, null), (Context) viewModel.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (ApiService) viewModel.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
    }
}
