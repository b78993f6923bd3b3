/*
 * Builds an EnhanceImageViewModel for Koin. Koin calls this shared two-argument function with the
 * resolving Scope and the caller's ParametersHolder. The function pulls five dependencies out of
 * that scope by their Kotlin class, with no qualifier and no parameters. The ParametersHolder is
 * checked for null and then ignored.
 */
package app.di.modules;

import android.content.Context;

import app.network.ApiService;
import repository.BitmapHandler;
import enhance.handlers.EnhanceImageViewModel;
import coil.ImageLoader;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class EditorViewModelDef extends Lambda implements Function2 {
    public static final EditorViewModelDef INSTANCE = new EditorViewModelDef();

    public EditorViewModelDef() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope viewModel = (Scope) o;
        ParametersHolder it = (ParametersHolder) o1;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each get resolves by type alone, so all five types must be registered in the scope, or
        // the lookup fails before the constructor runs.
        return new EnhanceImageViewModel((BitmapHandler) viewModel.get(Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, null), (SubscriptionRepository) viewModel.get(Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, null), (Context) viewModel.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (ApiService) viewModel.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (ImageLoader) viewModel.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null));
    }
}
