/*
 * Adapts a recipe tags model into the Layout its view holder draws, built once on first access.
 */
package app.recipetags

import app.recipe.RecipeTagsModel
import app.widget4.WidgetController

class RecipeTagsViewModel(
    override val model: RecipeTagsModel
) : WidgetController {
    val layout by lazy {
        RecipeTagsViewHolder.Layout(tags = model.tags)
    }
}
