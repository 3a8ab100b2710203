/*
 * Extension on ComponentProvider that obtains a ViewModel of a given class from the root scope of
 * its scope registry.
 */
package app.viewmodel4

import androidx.lifecycle.ViewModel
import di.ComponentProvider
import keys.Key
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import scopeviewmodel.viewModelWithOwner
import viewmodel.ViewModelStoreHolder

/**
 * Passes all four arguments on unchanged to viewModelWithOwner; the owner and parameters lambdas
 * are handed over without being invoked here.
 */
public fun <T : ViewModel> ComponentProvider.getViewModel(
    qualifier : Key?,
    owner: () -> ViewModelStoreHolder,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T =
    scopeRegistry.rootScope.viewModelWithOwner(
        qualifier,
        owner,
        clazz, parameters
    )
