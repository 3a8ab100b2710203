/*
 * Builds the WidgetItemDecoration for the widget list. Three collaborators are resolved from the
 * scope once and then shared: each is forwarded as a parameter to the drawer and spacing
 * definitions. As a result, the foreground drawers, the spacing calculator and the decoration all
 * work with the same instances.
 */
package app.di18

import app.ralrafen.decoration.RalraFenForegroundDrawer
import app.ralrafen.decoration.RalraFenSpacingCalculator
import ui.recipe.RecipeBorderDrawer
import ui.recipe.RecipeSpacingProvider
import widget.spacing.WidgetBackgroundColorProvider
import widget.spacing.WidgetItemDecoration
import widget.spacing.WidgetSpacingCalculator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Factory for the widget list item decoration.
 *
 * Returns: [WidgetItemDecoration]
 */
class UseCaseFactory : Function2<Scope, ParametersHolder, WidgetItemDecoration> {

  override fun invoke(factory: Scope, parametersHolder: ParametersHolder): WidgetItemDecoration {
    val ralraFenSpacingCalculator = factory.get<RalraFenSpacingCalculator>()
    val recipeSpacingProvider = factory.get<RecipeSpacingProvider>()
    val widgetBackgroundColorProvider = factory.get<WidgetBackgroundColorProvider>()

    // The three-value parametersOf order must stay spacing calculator, recipe provider, color
    // provider, matching the positions ProcessorFactory reads; each drawer receives a single
    // value.
    return WidgetItemDecoration(
        ralraFenForegroundDrawer = factory
            .get<RalraFenForegroundDrawer>(parameters = { parametersOf(ralraFenSpacingCalculator) }),
        recipeForegroundDrawer = factory
            .get<RecipeBorderDrawer>(parameters = { parametersOf(recipeSpacingProvider) }),
        widgetBackgroundColorProvider = widgetBackgroundColorProvider,
        widgetSpacingProvider = factory.get<WidgetSpacingCalculator>(parameters = {
          parametersOf(
              ralraFenSpacingCalculator,
              recipeSpacingProvider,
              widgetBackgroundColorProvider
          )
        })
    )
  }

  companion object {
    val instance = UseCaseFactory()
  }
}
