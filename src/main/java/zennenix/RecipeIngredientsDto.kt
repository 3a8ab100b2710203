package zennenix

import app.parser.WidgetDto

/**
 * The ingredients block of a recipe: times, portions and nutrition as the server writes them,
 * and the ingredient lines in their order.
 */
data class RecipeIngredientsDto(
    val cookTime: String?,
    val recipeIngredient: List<IngredientDto>,
    val isZenneNix: Boolean?,
    val nutrition: String?,
    val portions: String?,
    val prepTime: String?,
) : WidgetDto {

    /** One ingredient line: the amount and the ingredient, either may be missing. */
    data class IngredientDto(
        val amount: String?,
        val ingredient: String?,
    )
}
