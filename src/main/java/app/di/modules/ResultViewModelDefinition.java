/*
 * Builds a new ResultViewModel whenever Koin runs this viewModel definition. invoke takes the
 * scope and parameters holder that Koin passes and checks that both are non-null. It then resolves
 * five dependencies from that scope and passes them in constructor order. Unlike the four-argument
 * definitions beside it, this one also resolves the anime repository. INSTANCE is the one shared,
 * stateless object the module registers.
 */
package app.di.modules;

import android.content.Context;

import app.network.ApiService;
import app.remove.ui.ResultViewModel;
import repository.AnimeRepository;
import repository.BitmapHandler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import ixvelio.app.remove.repository.SubscriptionRepository;

/**
 * Koin factory for ResultViewModel: bitmap handler, subscription repository, context, API service,
 * anime repository.
 */
public final class ResultViewModelDefinition extends Lambda implements Function2 {
    public static final ResultViewModelDefinition INSTANCE = new ResultViewModelDefinition();

    public ResultViewModelDefinition() {
        // Arity 2 matches invoke's two arguments: the scope and the parameters holder.
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope viewModel = (Scope) o;
        ParametersHolder it = (ParametersHolder) o1;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookups run left to right with no qualifier or parameters. If any type is missing
        // from the graph, Koin throws before the constructor runs.
        return new ResultViewModel((BitmapHandler) viewModel.get(Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, null), (SubscriptionRepository) viewModel.get(Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, null), (Context) viewModel.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (ApiService) viewModel.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (AnimeRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnimeRepository.class), null, null));
    }
}
