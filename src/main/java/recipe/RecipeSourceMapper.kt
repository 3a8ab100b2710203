/*
 * Maps a text DTO into a RecipeSourceModel, taking the block, and the subscription flag when set,
 * from the forced values. Missing or blank text makes getSourceText throw an AdException.
 * mapSource catches it, logs it at debug level and returns null, so callers must handle a null
 * model.
 */
package recipe

import app.error.AdException
import logging.Logger
import app.parser.WidgetDtoMapper
import app.recipe3.RecipeSourceModel
import zennenix.ZenneNixText

internal class RecipeSourceMapper {
    fun getForcedTitle(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    fun getSourceText(recipeSourceDto: ZenneNixText): String {
        val text = recipeSourceDto.text

        return when {
            // Whitespace-only text counts as missing, the same as null or empty text.
            text.isNullOrBlank() -> {
                throw AdException("Unable to extract RecipeSourceModel from RecipeSourceDto because text is not presented: $recipeSourceDto")
            }
            else -> {
                text
            }
        }
    }

    /**
     * A forced subscription flag takes priority; the DTO's own flag is only the fallback.
     */
    fun resolveSubscriptionRequired(forcedValues: WidgetDtoMapper.ForcedValues?, recipeSourceDto: ZenneNixText) =
        forcedValues?.subscriptionRequired ?: recipeSourceDto.isSubscriptionRequired

    fun mapSource(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        recipeSourceDto: ZenneNixText,
    ): RecipeSourceModel? = try {
        RecipeSourceModel(
            block = getForcedTitle(forcedValues),
            htmlText = getSourceText(recipeSourceDto),
            isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, recipeSourceDto),
        )
    } catch (t: AdException) {
        Logger.debug(t)

        null
    }
}
