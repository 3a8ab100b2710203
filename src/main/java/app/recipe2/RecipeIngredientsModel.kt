package app.recipe2

import app.content.Module
import app.widget4.WidgetModel

/**
 * Recipe widget; timings, nutrition and portions are optional text, ingredients always a list.
 */
data class RecipeIngredientsModel internal constructor(
    val block: Module?,
    val cookTime: String?,
    val isSubscriptionRequired: Boolean?,
    val nutrition: String?,
    val portions: String?,
    val prepTime: String?,
    val recipeIngredients: List<RecipeIngredientModel>,
): WidgetModel() {
    override fun getMode(): Module? = block
    override fun getSubscriptionRequired(): Boolean? = isSubscriptionRequired
}
