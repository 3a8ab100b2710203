/*
 * Supplies view models to a ViewModelProvider by looking them up in a Scope, using the class,
 * qualifier and definition held in ViewModelParameters.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.scope.Scope
import viewmodel.ViewModelParameters

class ScopedViewModelFactory<T : ViewModel>(
    private val scope: Scope,
    private val parameters: ViewModelParameters<T>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <V : ViewModel> create(modelClass: Class<V>): V {
        // modelClass is ignored, so the cast to V holds only when the requested type matches
        // parameters.clazz.
        return scope.get(
            parameters.clazz,
            parameters.qualifier,
            parameters.parametersDefinition) as V
    }
}
