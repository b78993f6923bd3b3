/*
 * Definition lambda that builds a new PreferencesStore from the Android Application held by the
 * Koin scope. AppModuleDefinition binds it as a singleton, so it runs once per container.
 */
package app.di.modules;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import storage.PreferencesStore;

public final class CacheDefinition extends Lambda implements Function2 {

    public static final CacheDefinition INSTANCE = new CacheDefinition();

    public CacheDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return new PreferencesStore(
                ModuleExtKt.androidApplication((Scope) obj), 0
        );
    }
}
