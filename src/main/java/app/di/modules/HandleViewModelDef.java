/*
 * Builds a PremiumViewModel for Koin from a BitmapHandler, a SubscriptionRepository and an
 * ApiService, each looked up by class in the resolving scope, plus the Android Context. The shared
 * INSTANCE is the function Koin invokes, and the ParametersHolder it receives is only
 * null-checked.
 */
package app.di.modules;

import app.network.ApiService;
import org.koin.android.ext.koin.ModuleExtKt;
import repository.BitmapHandler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import premium.PremiumViewModel;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class HandleViewModelDef extends Lambda implements Function2 {
    public static final HandleViewModelDef INSTANCE = new HandleViewModelDef();

    public HandleViewModelDef() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope viewModel = (Scope) o;
        ParametersHolder it = (ParametersHolder) o1;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The other view-model definitions here get Context by type, but this one uses Koin's
        // androidContext helper, which returns the context registered when Koin was started.
        return new PremiumViewModel((BitmapHandler) viewModel.get(Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, null), (SubscriptionRepository) viewModel.get(Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, null), ModuleExtKt.androidContext(viewModel), (ApiService) viewModel.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
    }
}
