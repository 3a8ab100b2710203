package app.di14

import io.IoDispatcher
import so0.ParametersHolder
import vo0.Scope

/**
 * Creates a new IO dispatcher each time this definition runs.
 */
object IoDefinition : (Scope, ParametersHolder) -> IoDispatcher {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): IoDispatcher =
        IoDispatcher()
}
