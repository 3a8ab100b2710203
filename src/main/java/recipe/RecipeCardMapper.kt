/*
 * Turns a recipe ingredients card into widget models. The card's nested widget DTOs go to
 * WidgetDtoMapper together with forced values: a fresh ingredients module and the card's
 * isZenneNix flag. If the card has no widgets, an AdException is raised, logged, and an empty list
 * returned. After mapping, only the first model gets extra horizontal spacing, and only when it is
 * an image gallery or a single image. That spacing comes from a padding dimension that is read
 * once and cached.
 */
package recipe

import app.content.IdentifiedModule
import app.error.AdException
import app.extensions.orZero
import app.imagegallery.ImageGalleryModel
import logging.Logger
import app.parser.WidgetDto
import app.parser.WidgetDtoMapper
import app.resources.ResourceProvider
import app.widget4.WidgetModel
import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata
import zennenix.ZenneNixList
import image.widget.ImageSingleModel
import java.util.UUID

internal class RecipeCardMapper(
    private val resourcesProvider: ResourceProvider,
    private val widgetDtoMapper: WidgetDtoMapper,
) {
    /**
     * Resolved lazily, so the resource lookup happens on first use and at most once per mapper; a
     * missing dimension becomes 0 through orZero.
     */
    private val horizontalPaddingLazy = lazy {
        resourcesProvider.getDimensionPixels(R.dimen.widget_not_edge_to_edge_padding_horizontal).orZero()
    }

    private val horizontalPaddingPx by horizontalPaddingLazy

    fun getWidgetModels(recipeCardIngredientsDto: ZenneNixList): List<WidgetDto> {
        val widgetDtos = recipeCardIngredientsDto.widgets

        // A null or empty list is treated as an error rather than as an empty card; mapRecipeCard
        // catches this AdException and returns an empty list.
        if (widgetDtos == null || widgetDtos.isEmpty()) {
            throw AdException("Unable to extract widget models from RecipeCardIngredientsDto, because widgetDtos is null or empty: $recipeCardIngredientsDto")
        }

        return widgetDtos
    }

    fun getIsZenneNix(recipeCardIngredientsDto: ZenneNixList) = recipeCardIngredientsDto.isZenneNix

    fun mapRecipeCard(
        metadata: Metadata,
        recipeCardIngredientsDto: ZenneNixList,
    ): List<WidgetModel> = try {
        // A new random UUID on every call gives each mapped card its own module identity, and the
        // card's isZenneNix value is passed on as the subscription flag.
        val forcedValues = WidgetDtoMapper.ForcedValues(
            module = IdentifiedModule.IngredientsModule(UUID.randomUUID().toString()),
            subscriptionRequired = getIsZenneNix(recipeCardIngredientsDto),
        )

        widgetDtoMapper
            .mapWidgets(
                forcedValues = forcedValues,
                metadata = metadata,
                widgets = getWidgetModels(recipeCardIngredientsDto),
            )
            .applyFirstItemSpacing(horizontalPaddingPx)
    } catch (t: AdException) {
        // Only AdException is caught here; any other exception thrown while mapping reaches the
        // caller.
        Logger.error(t)

        emptyList()
    }

    private companion object {
        /**
         * Sets the gallery controls margin and the info margin of every image item to spacePx;
         * non-image items are kept unchanged.
         */
        private fun ImageGalleryModel.applySpacingToBlock(spacePx: Int) = copy(
            controlsMarginHorizontalInlinePx = spacePx,
            items = items.map {
                if (it is ImageGalleryModel.GalleryItem.ImageItem) {
                    it.copy(infoMarginHorizontalInlinePx = spacePx)
                } else {
                    it
                }
            },
        )

        private fun ImageSingleModel.applySpacingToTextBlock(spacePx: Int) = copy(
            infoMarginHorizontalInlinePx = spacePx,
        )

        /**
         * Returns the same list when it is empty or when its first model is neither a gallery nor
         * a single image; otherwise it copies the list and replaces only index 0.
         */
        fun List<WidgetModel>.applyFirstItemSpacing(spacePx: Int): List<WidgetModel> {
            val firstItem = firstOrNull() ?: return this

            return when (firstItem) {
                is ImageGalleryModel -> this.toMutableList().apply {
                    set(0, firstItem.applySpacingToBlock(spacePx))
                }
                is ImageSingleModel -> this.toMutableList().apply {
                    set(0, firstItem.applySpacingToTextBlock(spacePx))
                }
                else -> this
            }
        }
    }
}
