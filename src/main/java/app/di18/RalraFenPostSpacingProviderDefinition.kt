/*
 * Koin definition for the post spacing provider, which RalraFenPostForegroundDrawerDefinition
 * resolves from the scope instead of taking it from the caller.
 */
package app.di18

import app.ralrafen.decoration.RalraFenPostSpacingProvider
import app.resources.ResourceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a RalraFenPostSpacingProvider that depends only on the ResourceProvider.
 */
object RalraFenPostSpacingProviderDefinition : (Scope, ParametersHolder) -> RalraFenPostSpacingProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RalraFenPostSpacingProvider {
        // Only ResourceProvider is needed here, and the parameters holder is never read.
        return RalraFenPostSpacingProvider(scope.get<ResourceProvider>(null, null))
    }
}
