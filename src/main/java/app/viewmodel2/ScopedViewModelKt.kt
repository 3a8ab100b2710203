/*
 * Extension that lets a BaseFragment fetch a ViewModel by class, optional qualifier and
 * parameters.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import app.viewmodel5.getViewModelWithOwner
import base.BaseFragment
import viewmodel.ViewModelStoreHolder
import keys.Key
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder

public inline fun <T : ViewModel> BaseFragment.getViewModel(
    qualifier: Key? = null,
    noinline owner: () -> ViewModelStoreHolder,
    clazz: KClass<T>,
    noinline parameters: (() -> ParametersHolder)? = null
): T {
    // Passes the fragment's own ViewModelStore owner instead of a Koin instance, and forwards the
    // owner provider unchanged.
    return getViewModelWithOwner(getViewModelStoreOwner(), qualifier, owner, clazz, parameters)
}
