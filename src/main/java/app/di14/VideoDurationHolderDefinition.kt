/*
 * Koin definition that produces a VideoDurationHolder from a single scope lookup.
 */
package app.di14

import io.VideoDurationHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Wraps one dependency inferred from the VideoDurationHolder constructor.
 */
object VideoDurationHolderDefinition : (Scope, ParametersHolder) -> VideoDurationHolder {
    /**
     * The parameters holder is never read, so values the caller passes have no effect.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoDurationHolder {
        return VideoDurationHolder(scope.get())
    }
}
