/*
 * Resolves a view model for any ViewModelStoreOwner, choosing the Koin container by the owner's
 * type. An owner that is also a ComponentCallbacks uses the container reached through it. Any
 * other owner falls back to the global module loader, which must already have been started. Either
 * way, the owner's own ViewModelStore is supplied through a factory object that resolveViewModel
 * invokes, together with the qualifier, class and parameters.
 */
package koin.viewmodel;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import common.GlobalContext;

import app.checks.Preconditions;
import app.injection.ModuleLoader;

import functions.Function0;

import lambdas.Lambda;

import parameters.ParametersHolder;

import reflect.KClass;

import qualifiers.Qualifier;

import owners.ViewModelOwner;

import extensions.KoinExtensions;

import runtime.Intrinsics;

public final class ViewModelResolver {
    public static <T extends ViewModel> T getViewModel(ViewModelStoreOwner viewModelStoreOwner, Qualifier qualifier, KClass<T> clazz, Function0<? extends ParametersHolder> parameters) {
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "<this>");
        // Activities and AndroidX fragments implement ComponentCallbacks and take this branch. A
        // plain store owner goes to the global container.
        if (viewModelStoreOwner instanceof ComponentCallbacks) {
            return (T) Preconditions.resolveViewModel(
                    KoinExtensions.getKoin((ComponentCallbacks) viewModelStoreOwner),
                    qualifier,
                    null,
                    new ComponentStoreFactory(viewModelStoreOwner),
                    clazz,
                    parameters
            );
        } else {
            ModuleLoader moduleLoader = GlobalContext.moduleLoader;
            // If the application has not been started the global loader is null, and resolution
            // fails here with IllegalStateException instead of with a null dereference later.
            if (moduleLoader == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            return (T) Preconditions.resolveViewModel(
                    moduleLoader.registry.koin,
                    qualifier,
                    null,
                    new KoinStoreFactory(viewModelStoreOwner),
                    clazz,
                    parameters
            );
        }
    }

    /**
     * Both factory classes have the same body and differ only in which branch creates them. Each
     * reads the store when invoked, not when constructed.
     */
    private static final class ComponentStoreFactory extends Lambda implements Function0 {
        private final ViewModelStoreOwner storeOwner;

        public ComponentStoreFactory(ViewModelStoreOwner storeOwner) {
            super(0);
            this.storeOwner = storeOwner;
        }

        @Override
        public Object invoke() {
            Intrinsics.checkNotNullParameter(storeOwner, "storeOwner");
            ViewModelStore store = storeOwner.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "storeOwner.viewModelStore");
            return new ViewModelOwner(store, null, 2);
        }
    }

    private static final class KoinStoreFactory extends Lambda implements Function0 {
        private final ViewModelStoreOwner storeOwner;

        public KoinStoreFactory(ViewModelStoreOwner storeOwner) {
            super(0);
            this.storeOwner = storeOwner;
        }

        @Override
        public Object invoke() {
            Intrinsics.checkNotNullParameter(storeOwner, "storeOwner");
            ViewModelStore store = storeOwner.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "storeOwner.viewModelStore");
            return new ViewModelOwner(store, null, 2);
        }
    }
}
