package app.di14

import app.ads2.ColorSchemeResolver
import so0.ParametersHolder
import vo0.Scope

/**
 * Creates the color scheme resolver, which takes no dependencies from the scope.
 */
object ColorSchemeResolverDefinition : (Scope, ParametersHolder) -> ColorSchemeResolver {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): ColorSchemeResolver =
        ColorSchemeResolver()
}
