/*
 * Lets Java code obtain a Koin-built view model: a factory from Koin's root scope creates it, and
 * ViewModelProvider keeps it in the owner's store, so the same owner and class give back the same
 * instance.
 */
package koinviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
object ViewModelResolver {
    /** The owner's view model of [clazz], built by the Koin definition the started app registered. */
    @JvmStatic
    fun <T : ViewModel> resolve(owner: ViewModelStoreOwner, qualifier: Qualifier?, clazz: KClass<T>, parameters: ParametersDefinition?): T {
        // GlobalContext.get() throws IllegalStateException if Koin has not been started.
        val factory = getViewModelFactory({ ViewModelOwner.from(owner) }, clazz, qualifier, parameters, null, GlobalContext.get().scopeRegistry.rootScope)
        return ViewModelProvider(owner, factory).get(clazz.java)
    }
}
