/*
 * Koin definition for the RalraFen foreground drawer. It combines a spacing calculator supplied by
 * the caller with the post drawer, the sticky post decoration and the resources resolved from the
 * scope.
 */
package app.di18

import app.ralrafen.decoration.RalraFenForegroundDrawer
import app.ralrafen.decoration.RalraFenPostForegroundDrawer
import app.ralrafen.decoration.RalraFenSpacingCalculator
import app.ralrafen.decoration.RalraFenStickyPostDecoration
import app.resources.ResourceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Expects the RalraFenSpacingCalculator at parameter index 0 from the caller, while the drawers and
 * resources come from the scope.
 */
object RalraFenForegroundDrawerDefinition : (Scope, ParametersHolder) -> RalraFenForegroundDrawer {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RalraFenForegroundDrawer {
        // Read before any scope lookup, so a call with nothing at index 0, or with a value of
        // another type there, fails before any other dependency is resolved.
        val spacingCalculator = parameters.get<RalraFenSpacingCalculator>(0)
        // The caller's calculator fills the ralraFenSpacingProvider slot, and the sticky slot
        // takes a RalraFenStickyPostDecoration.
        return RalraFenForegroundDrawer(
            ralraFenPostForegroundDrawer = scope.get<RalraFenPostForegroundDrawer>(null, null),
            ralraFenSpacingProvider = spacingCalculator,
            ralraFenStickyPostForegroundDrawer = scope.get<RalraFenStickyPostDecoration>(null, null),
            resourcesProvider = scope.get<ResourceProvider>(null, null)
        )
    }
}
