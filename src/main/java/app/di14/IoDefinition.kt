/*
 * Koin definition whose every invocation constructs a new IoDispatcher without reading the scope
 * or parameters.
 */
package app.di14

import io.IoDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IoDefinition : (Scope, ParametersHolder) -> IoDispatcher {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): IoDispatcher =
        IoDispatcher()
}
