/*
 * Widget model for a recipe's ingredient block, carrying optional timing, nutrition and portion
 * texts plus the ingredient list.
 */
package app.recipe2

import app.content.Module
import app.widget4.WidgetModel

data class RecipeIngredientsModel internal constructor(
    override val block: Module?,
    val cookTime: String?,
    override val isSubscriptionRequired: Boolean?,
    val nutrition: String?,
    val portions: String?,
    val prepTime: String?,
    val recipeIngredients: List<RecipeIngredientModel>,
): WidgetModel() {
}
