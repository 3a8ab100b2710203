package app.di18

import app.ralrafen.decoration.RalraFenPostSpacingProvider
import app.resources.ResourceProvider
import so0.ParametersHolder
import vo0.Scope

/**
 * Builds a RalraFenPostSpacingProvider that depends only on the ResourceProvider.
 */
object NetworkClientDefinition : (Scope, ParametersHolder) -> RalraFenPostSpacingProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RalraFenPostSpacingProvider {
        return RalraFenPostSpacingProvider(scope.get<ResourceProvider>(null, null))
    }
}
