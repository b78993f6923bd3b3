/*
 * Supplies HomeActivity's lazily created HomeViewModel by resolving it through ViewModelResolver
 * against the given store owner.
 */
package ixvelio.app.remove.screen.home;

import androidx.lifecycle.ViewModelStoreOwner;

import app.home.HomeViewModel;

import org.koin.core.qualifier.Qualifier;

import koinviewmodel.ViewModelResolver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class HomeViewModelProvider extends Lambda implements Function0 {

    public final ViewModelStoreOwner activity;

    public HomeViewModelProvider(ViewModelStoreOwner activity, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Resolves with a null qualifier and null parameters on each invoke. HomeActivity's Lazy
        // calls it only once.
        return ViewModelResolver.resolve(this.activity, null, Reflection.getOrCreateKotlinClass(HomeViewModel.class), null);
    }
}
