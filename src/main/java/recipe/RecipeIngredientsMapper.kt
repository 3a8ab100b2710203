package recipe

import app.parser.WidgetDtoMapper
import app.recipe2.RecipeIngredientModel
import app.recipe2.RecipeIngredientsModel
import dto.RecipeIngredientsDto

/**
 * forcedValues may be null; then the title stays null and the DTO's own subscription flag applies.
 */
internal class RecipeIngredientsMapper {
    fun getForcedTitle(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    /**
     * The forced flag overrides the DTO flag only when it is non-null.
     */
    fun resolveFlag(forcedValues: WidgetDtoMapper.ForcedValues?, recipeIngredientsDto: RecipeIngredientsDto) =
        forcedValues?.subscriptionRequired ?: recipeIngredientsDto.isSubscriptionRequired

    fun mapIngredient(ingredientDto: RecipeIngredientsDto.IngredientDto) = RecipeIngredientModel(
        name = ingredientDto.name,
        additionalInfo = ingredientDto.additionalInfo.orEmpty(),
    )

    fun mapIngredients(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        recipeIngredientsDto: RecipeIngredientsDto,
    ) = RecipeIngredientsModel(
        title = getForcedTitle(forcedValues),
        text = recipeIngredientsDto.text,
        isSubscriptionRequired = resolveFlag(forcedValues, recipeIngredientsDto),
        shareUrl = recipeIngredientsDto.shareUrl,
        shareAccessibilityLabel = recipeIngredientsDto.shareAccessibilityLabel,
        imageUrl = recipeIngredientsDto.imageUrl,
        ingredients = recipeIngredientsDto
            .ingredients
            ?.map { mapIngredient(it) }
            .orEmpty(),
    )
}
