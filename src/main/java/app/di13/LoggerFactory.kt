/*
 * Returns a fresh TimeFormatter on every invocation, with nothing taken from the scope or the
 * definition parameters.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import timeformat.TimeFormatter
import org.koin.core.scope.Scope

object LoggerFactory : Function2<Scope, ParametersHolder, TimeFormatter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimeFormatter =
        TimeFormatter()
}
