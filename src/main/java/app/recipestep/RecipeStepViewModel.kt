/*
 * Builds the step label text once, through a lazy Layout, from a zero-based position and the
 * card's step count.
 */
package app.recipestep

import ch.blick.news.fr.R
import app.resources.ResourceProvider
import app.widget4.WidgetController

class RecipeStepViewModel(
    override val model: RecipeStepModel,
    private val resourcesProvider: ResourceProvider,
) : WidgetController {

    val layout by lazy { buildLayout(model) }

    private fun buildLayout(model: RecipeStepModel) = RecipeStepView.Layout(
        stepName = formatStepName(model),
        totalCountSuffix = formatStepPath(model)
    )

    /**
     * Position is zero-based, so position 1 is formatted as step 2; a null resource gives an empty
     * name.
     */
    fun formatStepName(model: RecipeStepModel): String =
        resourcesProvider.getString(R.string.recipe_step, model.position + 1) ?: ""

    fun formatStepPath(model: RecipeStepModel) =
        "/" + model.stepsCountInThisRecipeCard
}
