/*
 * Extension that lets a BaseActivity fetch a ViewModel by class, optional qualifier and
 * parameters.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import app.viewmodel5.getViewModelWithOwner
import base.BaseActivity
import viewmodel.ViewModelStoreHolder
import keys.Key
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder

public inline fun <T : ViewModel> BaseActivity.getViewModel(
    qualifier: Key? = null,
    noinline owner: () -> ViewModelStoreHolder,
    clazz: KClass<T>,
    noinline parameters: (() -> ParametersHolder)? = null,
): T {
    // Passes the activity's own ViewModelStore owner instead of a Koin instance, and forwards the
    // owner provider unchanged.
    return getViewModelWithOwner(getViewModelStoreOwner(), qualifier, owner, clazz, parameters)
}
