/*
 * Maps a recipe steps group into one flat widget list. The list starts with a header block; each
 * section then adds a step model followed by its own mapped widgets, while any other widget is
 * mapped in place. mapRecipeCard builds one ForcedValues with a fresh steps module and the group's
 * isZenneNix flag and shares it with every call below. Step positions count only sections and
 * start at 0, and the total is computed up front so each step knows its place. Empty widget lists
 * at group or section level are logged as warnings and add nothing.
 */
package recipe

import app.content.IdentifiedModule
import app.extensions.orZero
import app.solvolin.model.BlockWithSubscription
import logging.Logger
import app.parser.WidgetDtoMapper
import app.recipestep.RecipeStepModel
import app.widget4.WidgetModel
import ch.blick.news.news.data.page.Metadata
import zennenix.ZenneNixGroup
import zennenix.ZenneNixSection
import java.util.UUID

internal class RecipeStepsMapper(
    private val widgetDtoMapper: WidgetDtoMapper,
) {
    /**
     * Because mapRecipeCard passes the group's isZenneNix as the forced flag, a section's own flag
     * is used only when that group value is null.
     */
    fun resolveSubscriptionRequired(
        forcedValues: WidgetDtoMapper.ForcedValues,
        recipeStepDto: ZenneNixSection,
    ) = forcedValues.subscriptionRequired ?: recipeStepDto.isSubscriptionRequired

    fun toStepModel(
        forcedValues: WidgetDtoMapper.ForcedValues,
        currentStepIndex: Int,
        recipeStepDto: ZenneNixSection,
        stepsCountInThisRecipeCard: Int,
    ) = RecipeStepModel(
        block = forcedValues.module,
        position = currentStepIndex,
        isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, recipeStepDto),
        stepsCountInThisRecipeCard = stepsCountInThisRecipeCard,
    )

    fun toStepHeader(
        forcedValues: WidgetDtoMapper.ForcedValues,
    ) = BlockWithSubscription(forcedValues.module, forcedValues.subscriptionRequired)

    fun mapStep(
        currentStepIndex: Int,
        forcedValues: WidgetDtoMapper.ForcedValues,
        metadata: Metadata,
        recipeStepDto: ZenneNixSection,
        stepsCountInThisRecipeCard: Int,
    ): List<WidgetModel> {
        val widgetDtos = recipeStepDto.widgets

        // A section with no widgets yields nothing, not even its step model, yet mapCardSteps
        // still advances the position counter for it.
        if (widgetDtos.isNullOrEmpty()) {
            Logger.warn("Unable to extract widget models from RecipeStepDto, because widgetDtos is null or empty: $recipeStepDto")

            return emptyList()
        }

        val models = mutableListOf<WidgetModel>()

        // The step model goes first, so the UI sees the step marker before that section's content
        // widgets.
        models += toStepModel(
            forcedValues = forcedValues,
            currentStepIndex = currentStepIndex,
            recipeStepDto = recipeStepDto,
            stepsCountInThisRecipeCard = stepsCountInThisRecipeCard,
        )

        val innerModels = widgetDtoMapper.mapWidgets(
            forcedValues = forcedValues,
            metadata = metadata,
            widgets = widgetDtos,
        )

        models.addAll(innerModels)

        return models
    }

    /**
     * Counts only ZenneNixSection entries, so other widgets in the group don't inflate the step
     * total; a null list counts as zero.
     */
    fun countStepDtos(recipeCardStepsDto: ZenneNixGroup) = recipeCardStepsDto
        .widgets
        ?.filterIsInstance<ZenneNixSection>()
        ?.size
        .orZero()

    fun getIsZenneNix(recipeCardStepsDto: ZenneNixGroup) =
        recipeCardStepsDto.isZenneNix

    fun mapCardSteps(
        forcedValues: WidgetDtoMapper.ForcedValues,
        metadata: Metadata,
        recipeCardStepsDto: ZenneNixGroup,
    ): List<WidgetModel> {
        val widgetDtos = recipeCardStepsDto.widgets

        if (widgetDtos.isNullOrEmpty()) {
            Logger.warn("Unable to extract widget models from RecipeCardStepsDto, because widgetDtos is null or empty: $recipeCardStepsDto")

            return emptyList()
        }

        // Counted before iterating so every step model carries the same total, e.g. 2 for a group
        // holding two sections and one image.
        val stepsCountInThisRecipeCard = countStepDtos(recipeCardStepsDto)

        return mutableListOf<WidgetModel>().apply {
            var currentStepIndex = 0

            // Example: for [section A, image, section B], A gets position 0, the image is mapped
            // alone, and B gets position 1 of 2.
            widgetDtos.forEach {
                val models = if (it is ZenneNixSection) {
                    mapStep(
                        currentStepIndex = currentStepIndex,
                        forcedValues = forcedValues,
                        metadata = metadata,
                        recipeStepDto = it,
                        stepsCountInThisRecipeCard = stepsCountInThisRecipeCard,
                    ).also {
                        // Incremented even when mapStep returned an empty list, so a section
                        // without widgets still uses up a position.
                        currentStepIndex += 1
                    }
                } else {
                    // Non-section widgets are mapped one by one, which keeps their original order
                    // among the steps.
                    widgetDtoMapper.mapWidgets(
                        forcedValues = forcedValues,
                        metadata = metadata,
                        widgets = listOf(it),
                    )
                }

                addAll(models)
            }
        }
    }

    fun mapRecipeCard(
        metadata: Metadata,
        recipeCardStepsDto: ZenneNixGroup,
    ): List<WidgetModel> {
        val forcedValues = WidgetDtoMapper.ForcedValues(
            module = IdentifiedModule.StepsModule(UUID.randomUUID().toString()),
            subscriptionRequired = getIsZenneNix(recipeCardStepsDto),
        )

        // The header is added even when mapCardSteps returns an empty list, so an empty group
        // still produces one model.
        return mutableListOf<WidgetModel>().apply {
            add(
                toStepHeader(forcedValues),
            )

            addAll(
                mapCardSteps(
                    forcedValues = forcedValues,
                    metadata = metadata,
                    recipeCardStepsDto = recipeCardStepsDto,
                ),
            )
        }
    }
}
