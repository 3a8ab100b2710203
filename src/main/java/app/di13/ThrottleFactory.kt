/*
 * Returns a fresh ErrorCodeMapper on every invocation; it needs nothing from the scope and ignores
 * the definition parameters.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import text.cue.ErrorCodeMapper
import org.koin.core.scope.Scope

object ThrottleFactory : Function2<Scope, ParametersHolder, ErrorCodeMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ErrorCodeMapper =
        ErrorCodeMapper()
}
