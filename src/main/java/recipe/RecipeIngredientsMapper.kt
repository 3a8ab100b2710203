/*
 * Builds a RecipeIngredientsModel from an ingredients DTO, copying cook time, prep time, nutrition
 * and portions straight across. Optional forced values supply the block and can override the
 * subscription flag. Ingredients without a name are dropped.
 */
package recipe

import app.parser.WidgetDtoMapper
import app.recipe2.RecipeIngredientModel
import app.recipe2.RecipeIngredientsModel
import zennenix.RecipeIngredientsDto

internal class RecipeIngredientsMapper {
    fun getForcedTitle(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    /**
     * A non-null forced flag wins; the DTO's isZenneNix applies only when the forced values or
     * their flag are null.
     */
    fun resolveSubscriptionRequired(forcedValues: WidgetDtoMapper.ForcedValues?, recipeIngredientsDto: RecipeIngredientsDto) =
        forcedValues?.subscriptionRequired ?: recipeIngredientsDto.isZenneNix

    /**
     * Returns null when the ingredient name is null, so mapNotNull below skips that entry; the
     * amount may stay null.
     */
    fun mapIngredient(ingredientDto: RecipeIngredientsDto.IngredientDto) = ingredientDto.ingredient?.let { RecipeIngredientModel(
        name = it,
        amount = ingredientDto.amount,
    ) }

    fun mapIngredients(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        recipeIngredientsDto: RecipeIngredientsDto,
    ) = RecipeIngredientsModel(
        block = getForcedTitle(forcedValues),
        cookTime = recipeIngredientsDto.cookTime,
        isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, recipeIngredientsDto),
        nutrition = recipeIngredientsDto.nutrition,
        portions = recipeIngredientsDto.portions,
        prepTime = recipeIngredientsDto.prepTime,
        recipeIngredients = recipeIngredientsDto
            .recipeIngredient
            .mapNotNull { mapIngredient(it) },
    )
}
