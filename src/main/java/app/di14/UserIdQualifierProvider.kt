/*
 * Supplies Koin parameters lazily. Each invocation reads AppComponents.resultHandler.getSubtitle()
 * from the scope and wraps that single value in a ParametersHolder.
 */
package app.di14

import app.ui.nav.AppComponents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class UserIdQualifierProvider(private val scope: Scope) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder =
        parametersOf(scope.get<AppComponents>(qualifier = null, parameters = null).resultHandler.getSubtitle())
}
