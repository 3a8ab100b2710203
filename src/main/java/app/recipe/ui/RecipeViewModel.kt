/*
 * Turns a recipe ingredients model into the RecipeViewHolder.Layout that the holder binds. Each of
 * the four info fields becomes a RecipeInfo with its title string resource. A null value becomes
 * an empty string, and the row is visible only when the value is not blank. Each ingredient model
 * maps to one amount/name pair, with a null amount turned into an empty string.
 */
package app.recipe.ui

import androidx.annotation.StringRes
import app.recipe.ui.RecipeViewHolder.Layout
import app.recipe.ui.RecipeViewHolder.Layout.RecipeInfo
import app.recipe.ui.RecipeViewHolder.Layout.RecipeIngredient
import app.recipe2.RecipeIngredientModel
import app.recipe2.RecipeIngredientsModel
import app.widget4.WidgetController
import ch.blick.news.fr.R

class RecipeViewModel(override val model: RecipeIngredientsModel) :
    WidgetController {

    /**
     * Built on first access and then cached, so later reads return the same Layout, while
     * createLayout itself builds a fresh one on every call.
     */
    val layout by lazy { createLayout() }

    private fun createCookTimeInfo(): RecipeInfo {
        return createRecipeInfo(
            R.string.recipe_info_cook_time_title,
            model.cookTime ?: ""
        )
    }

    private fun createNutritionInfo(): RecipeInfo {
        return createRecipeInfo(
            R.string.recipe_info_nutrition_title,
            model.nutrition ?: ""
        )
    }

    private fun createPortionsInfo(): RecipeInfo {
        return createRecipeInfo(
            R.string.recipe_info_portions_title,
            model.portions ?: ""
        )
    }

    private fun createPrepTimeInfo(): RecipeInfo {
        return createRecipeInfo(
            R.string.recipe_info_prep_time_title,
            model.prepTime ?: ""
        )
    }

    private fun createRecipeInfo(@StringRes titleResId: Int, value: String): RecipeInfo {
        return RecipeInfo(
            isVisible = value.isNotBlank(),
            titleResId = titleResId,
            value = value,
        )
    }

    private fun createIngredients(): List<RecipeIngredient> {
        return model.recipeIngredients.map {
            createRecipeIngredient(it)
        }
    }

    fun createLayout(): Layout {
        return Layout(
            cookTime = createCookTimeInfo(),
            nutrition = createNutritionInfo(),
            portions = createPortionsInfo(),
            prepTime = createPrepTimeInfo(),
            recipeIngredients = createIngredients(),
        )
    }

    fun createRecipeIngredient(recipeIngredient: RecipeIngredientModel): RecipeIngredient {
        return RecipeIngredient(
            amount = recipeIngredient.amount ?: "",
            name = recipeIngredient.name,
        )
    }

}
