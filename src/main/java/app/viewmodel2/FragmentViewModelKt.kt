/*
 * Extension that lets a Fragment fetch a ViewModel through Koin by class, optional qualifier and
 * parameters.
 */
package app.viewmodel2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.viewmodel4.getViewModel
import viewmodel.ViewModelStoreHolder
import keys.Key
import koin.getKoin
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

public inline fun <T : ViewModel> Fragment.getViewModel(
    qualifier: Key? = null,
    noinline owner: () -> ViewModelStoreHolder,
    clazz: KClass<T>,
    noinline parameters: (() -> ParametersHolder)? = null
): T {
    // Delegates to the shared helper, passing the global Koin instance and the caller's owner
    // provider.
    return getViewModel(getKoin(), qualifier, owner, clazz, parameters)
}
