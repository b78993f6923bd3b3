/*
 * Resolves a view model for a fragment through the Koin instance reached from that fragment,
 * scoping it to the hosting activity's ViewModelStore rather than the fragment's own. The store is
 * found lazily: the local factory is passed to resolveViewModel and reads the activity only when
 * invoked. The fragment must therefore be attached by the time resolution asks for the store.
 */
package koin.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import app.checks.Preconditions;

import functions.Function0;

import lambdas.Lambda;

import parameters.ParametersHolder;

import reflect.KClass;

import qualifiers.Qualifier;

import owners.ViewModelOwner;

import extensions.KoinExtensions;

import runtime.Intrinsics;

public final class FragmentViewModelResolver {
    public static <T extends ViewModel> T getViewModel(final Fragment fragment, Qualifier qualifier,
                                                           KClass<T> clazz, Function0<? extends ParametersHolder> parameters) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        final class StoreOwnerFactory extends Lambda implements Function0 {
            StoreOwnerFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                // requireActivity throws IllegalStateException when the fragment has no activity,
                // so invoking the factory before attach or after detach fails here.
                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "storeOwner.viewModelStore");
                return new ViewModelOwner(store, null, 2);
            }
        }
        return (T) Preconditions.resolveViewModel(
                KoinExtensions.getKoin(fragment),
                qualifier,
                null,
                new StoreOwnerFactory(),
                clazz,
                parameters
        );
    }
}
