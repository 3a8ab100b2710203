package app.di18

import ui.recipe.RecipeBorderDrawer
import ui.recipe.RecipeSpacingProvider

// The spacing provider is handed in as the first definition parameter.
val RecipeBorderDrawerDefinition = factory<RecipeBorderDrawer> { (spacingProvider: RecipeSpacingProvider) ->
    RecipeBorderDrawer(
        spacingProvider,
        resourcesProvider = get()
    )
}
