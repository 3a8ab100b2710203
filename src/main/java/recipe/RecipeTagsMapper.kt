/*
 * Maps a tags DTO into a RecipeTagsModel, taking the block, and the subscription flag when set,
 * from the forced values. Null or empty tags make getTags throw an AdException. mapTags catches
 * it, logs it at debug level and returns null instead of a model.
 */
package recipe

import app.error.AdException
import logging.Logger
import app.parser.WidgetDtoMapper
import app.recipe.RecipeTagsModel
import zennenix.ZenneNixTags

internal class RecipeTagsMapper {
    fun getForcedTitle(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    /**
     * An empty tag list is rejected just like a null one, so a model never carries zero tags.
     */
    fun getTags(recipeTagsDto: ZenneNixTags): List<String> {
        val tags = recipeTagsDto.tags

        return when {
            tags.isNullOrEmpty() -> {
                throw AdException("Unable to extract RecipeTagsModel from RecipeTagsDto because tags are null or empty: $recipeTagsDto")
            }
            else -> {
                tags
            }
        }
    }

    /**
     * A forced subscription flag takes priority; the DTO's own flag applies only when no forced
     * flag is given.
     */
    fun resolveSubscriptionRequired(forcedValues: WidgetDtoMapper.ForcedValues?, recipeTagsDto: ZenneNixTags) =
        forcedValues?.subscriptionRequired ?: recipeTagsDto.isSubscriptionRequired

    fun mapTags(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        recipeTagsDto: ZenneNixTags,
    ): RecipeTagsModel? = try {
        RecipeTagsModel(
            block = getForcedTitle(forcedValues),
            isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, recipeTagsDto),
            tags = getTags(recipeTagsDto),
        )
    } catch (t: AdException) {
        Logger.debug(t)

        null
    }
}
