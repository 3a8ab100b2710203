/*
 * Bundles what a ViewModelProvider lookup needs: the view model class, an optional qualifier, an
 * optional parameter supplier and the store that keeps the instances.
 */
package viewmodel

import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ViewModelParameters<T : Any>(
    val clazz: KClass<T>,
    val qualifier: Qualifier?,
    val parametersDefinition: (() -> ParametersHolder)?,
    val viewModelStore: ViewModelStore
)
