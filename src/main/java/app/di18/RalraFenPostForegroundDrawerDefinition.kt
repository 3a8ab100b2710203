package app.di18

import app.ralrafen.decoration.RalraFenPostForegroundDrawer
import app.ralrafen.decoration.RalraFenPostSpacingProvider
import app.resources.ResourceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a RalraFenPostForegroundDrawer. Its spacing provider is resolved from the scope, not
 * passed in by the caller.
 */
object RalraFenPostForegroundDrawerDefinition : (Scope, ParametersHolder) -> RalraFenPostForegroundDrawer {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RalraFenPostForegroundDrawer {
        return RalraFenPostForegroundDrawer(
            ralraFenPostSpacingProvider = scope.get<RalraFenPostSpacingProvider>(null, null),
            resourcesProvider = scope.get<ResourceProvider>(null, null)
        )
    }
}
