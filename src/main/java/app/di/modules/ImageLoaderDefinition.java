/*
 * Definition lambda that builds a Coil ImageLoader for the Application held by the Koin scope,
 * with disk caching on. Each invocation returns a new loader with its own configuration.
 */
package app.di.modules;

import android.app.Application;

import coil.ImageLoader;
import coil.request.CachePolicy;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ImageLoaderDefinition extends Lambda implements Function2 {

    public final static ImageLoaderDefinition INSTANCE = new ImageLoaderDefinition();

    public ImageLoaderDefinition(){
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2){

        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;

        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parameters, "it");

        Application application = ModuleExtKt.androidApplication(scope);
        // Makes sure the network module class is initialized
        Module networkModule = NetworkModules.networkModule;
        // respectCacheHeaders(false) makes the disk cache store and reuse images regardless of the
        // server's HTTP cache headers.
        return new ImageLoader.Builder(application)
                .diskCachePolicy(CachePolicy.ENABLED)
                .respectCacheHeaders(false)
                .build();
    }
}
