/*
 * Resolves ViewModels from a Koin-style Scope. The lambda-based overload calls the owner lambda to
 * get a store, packs everything into ViewModelParameters and hands off to the parameter-based
 * overload, which builds a provider for this scope.
 */
package app.viewmodel5

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import scope.Scope
import viewmodel.ViewModelParameters
import viewmodel.ViewModelStoreHolder
import viewmodel.createViewModelProvider
import viewmodel.resolveInstance

fun <T : ViewModel> Scope.getViewModel(
    viewModelParameters: ViewModelParameters<T>
): T {
    val customViewModelProvider = createViewModelProvider(this, viewModelParameters)
    return customViewModelProvider.resolveInstance(viewModelParameters)
}

fun <T : ViewModel> Scope.getViewModel(
    qualifier: Qualifier?,
    owner: () -> ViewModelStoreHolder,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T {
    // The owner lambda runs once on each call, and only its store is passed on.
    val ownerDefinition = owner()
    return getViewModel(ViewModelParameters(clazz, qualifier, parameters, ownerDefinition.store))
}
