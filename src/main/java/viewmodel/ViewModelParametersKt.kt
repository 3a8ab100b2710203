package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel3.ScopedViewModelFactory
import org.koin.core.qualifier.Qualifier
import scope.Scope

/**
 * Create a view model provider, to retrieve instance from,
 * by looking in the [androidx.lifecycle.ViewModelStore] of the target [ViewModel]
 */
fun <T : ViewModel> Scope.createViewModelProvider(viewModelParameters: ViewModelParameters<T>): ViewModelProvider =
    ViewModelProvider(
        viewModelParameters.viewModelStore,
        createViewModelFactory(viewModelParameters)
    )

/**
 * Binds this scope into the factory so view models are created through the scope, not reflection.
 */
private fun <T : ViewModel> Scope.createViewModelFactory(viewModelParameters: ViewModelParameters<T>): ViewModelProvider.Factory =
    ScopedViewModelFactory(this, viewModelParameters)

/**
 * Resolve a view model instance by class - using the qualifier as key when one is set
 */
fun <T : ViewModel> ViewModelProvider.resolveViewModelInstance(
    viewModelParameters: ViewModelParameters<T>,
    qualifier: Qualifier?,
    javaClass: Class<T>
): T =
    if (viewModelParameters.qualifier != null) {
        get(qualifier.toString(), javaClass)
    } else get(javaClass)

/**
 * Resolve the [ViewModel] instance
 */
fun <A : ViewModel> ViewModelProvider.resolveInstance(
    viewModelParameters: ViewModelParameters<A>
): A = with(viewModelParameters) {
    // The provider key comes from the qualifier parameter, but the choice of keyed lookup is made
    // from viewModelParameters.qualifier, so both are the same value here.
    resolveViewModelInstance(viewModelParameters, qualifier, clazz.java)
}
