/*
 * Builds RalraFenSpacingCalculator from three container bindings: the post spacing provider,
 * BlockSpacing and ResourceProvider.
 */
package app.di18

import app.ralrafen.decoration.BlockSpacing
import app.ralrafen.decoration.RalraFenPostSpacingProvider
import app.ralrafen.decoration.RalraFenSpacingCalculator
import app.resources.ResourceProvider

val RalraFenSpacingCalculatorDefinition = factory {
    RalraFenSpacingCalculator(
        postSpacingProvider = get<RalraFenPostSpacingProvider>(),
        stickySpacingProvider = get<BlockSpacing>(),
        resourcesProvider = get<ResourceProvider>()
    )
}
