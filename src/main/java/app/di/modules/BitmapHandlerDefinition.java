/*
 * Builds a BitmapHandler around whatever Context the given scope resolves. Each call makes a new
 * handler, so having one shared handler depends on how the module registers this definition.
 */
package app.di.modules;

import android.content.Context;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import repository.BitmapHandler;

/**
 * Koin single definition of the bitmap handler, built on the app's context.
 */
public final class BitmapHandlerDefinition extends Lambda implements Function2 {
    /**
     * Stateless, so this single instance is all the module needs.
     */
    public static final BitmapHandlerDefinition INSTANCE = new BitmapHandlerDefinition();

    public BitmapHandlerDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope single = (Scope) o;
        // Fails early when Koin passes a null scope.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        // With no qualifier, the lookup takes the graph's default Context.
        return new BitmapHandler((Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
