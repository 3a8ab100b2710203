/*
 * Builds a WidgetSpacingCalculator from three caller-supplied collaborators read by position: the
 * RalraFen spacing calculator at 0, the recipe spacing provider at 1 and the background color
 * provider at 2. Only the ResourceProvider comes from the scope.
 */
package app.di18

import app.ralrafen.decoration.RalraFenSpacingCalculator
import app.resources.ResourceProvider
import ui.recipe.RecipeSpacingProvider
import widget.spacing.WidgetBackgroundColorProvider
import widget.spacing.WidgetSpacingCalculator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for the widget spacing calculator; parameters are the cue live spacing calculator,
 * the recipe spacing provider and the background color provider.
 *
 * Returns: [WidgetSpacingCalculator]
 */
class ProcessorFactory : Function2<Scope, ParametersHolder, WidgetSpacingCalculator> {

  override fun invoke(factory: Scope, parametersHolder: ParametersHolder): WidgetSpacingCalculator {
    // These positions must match the parametersOf call in UseCaseFactory; swapping two entries
    // there would feed values into the wrong roles here.
    val (ralraFenSpacingCalculator: RalraFenSpacingCalculator) = parametersHolder
    val recipeSpacingProvider = parametersHolder.component2<RecipeSpacingProvider>()
    val widgetBackgroundColorProvider = parametersHolder.component3<WidgetBackgroundColorProvider>()
    val resourceProvider = factory.get<ResourceProvider>()

    return WidgetSpacingCalculator(
        ralraFenSpacingProvider = ralraFenSpacingCalculator,
        recipeSpacingProvider = recipeSpacingProvider,
        resourcesProvider = resourceProvider,
        widgetBackgroundColorProvider = widgetBackgroundColorProvider
    )
  }

  companion object {
    val instance = ProcessorFactory()
  }
}
