/*
 * Koin definition that constructs a ColorSchemeResolver with no dependencies; neither the scope
 * nor the parameters are read.
 */
package app.di14

import app.ads2.ColorSchemeResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ColorSchemeResolverDefinition : (Scope, ParametersHolder) -> ColorSchemeResolver {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): ColorSchemeResolver =
        ColorSchemeResolver()
}
