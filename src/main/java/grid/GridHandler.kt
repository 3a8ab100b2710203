package grid

import app.config.Language
import app.crop.ImageModel
import app.extensions.getColorResOrZero
import app.extensions.orZero
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.sport.data.SportEventSkiModel
import app.sport.results.primaryResult
import article.meta.ArticleMetadata
import ch.blick.news.fr.R
import sport.label.TeaserLabelMapper

/**
 * Maps a ski event to the layout of GridScoreboardView: the discipline in the article's language,
 * the venue, the status label and the ranking of the current run with separators between racers.
 */
class GridHandler(
    private val articleMetadata: ArticleMetadata,
    private val imageUrlBuilder: ImageUrlBuilder,
    private val resourceProvider: ResourceProvider,
    private val labelMapper: TeaserLabelMapper,
) {

    fun toLayout(model: SportEventSkiModel): GridScoreboardView.GridLayout2 {
        val racers = model.primaryResult?.racers.orEmpty()
        return GridScoreboardView.GridLayout2(
            areItemsVisible = racers.isNotEmpty(),
            header = getDisciplineName(model.typeName),
            // The line under the header shows while the race is not over.
            isSeparatorVisible = !model.isFinished,
            items = buildItems(racers),
            location = model.name,
            locationFlagUrl = toImageUrl(model.countryLogoPath),
            matchStatusLabel = labelMapper.createLabel(isSecondTextVisible = true, model = model),
        )
    }

    fun getDisciplineName(discipline: SportEventSkiModel.SkiDiscipline): String =
        when (articleMetadata.language) {
            Language.FRENCH -> discipline.french
            Language.GERMAN -> discipline.german
        }

    /**
     * Separators go only between racers: n racers give 2n - 1 items.
     */
    private fun buildItems(
        racers: List<SportEventSkiModel.Result.ResultInfo.Racer>,
    ): List<GridScoreboardView.GridLayout2.Item> = buildList {
        racers.forEachIndexed { index, racer ->
            add(createRacer(index, racer))
            if (index < racers.lastIndex) {
                add(createSeparator())
            }
        }
    }

    fun createRacer(
        index: Int,
        racer: SportEventSkiModel.Result.ResultInfo.Racer,
    ) = GridScoreboardView.GridLayout2.Racer(
        countryFlagUrl = toImageUrl(racer.countryLogoPath),
        name = racer.name,
        // Falls back to the one-based list slot, e.g. "3." for the third row.
        position = formatPosition(racer.position ?: (index + 1).toString()),
        result = if (index == 0) racer.time else racer.gap,
    )

    fun formatPosition(position: String): String =
        if (position.endsWith(".")) position else "$position."

    private fun createSeparator() = GridScoreboardView.GridLayout2.SeparatorItem(
        backgroundColor = resourceProvider.getColorResOrZero(R.color.sport_scoreboard_ski_racer_separator_color),
        heightPx = resourceProvider.getDimensionPixels(R.dimen.sport_scoreboard_ski_racer_separator_height).orZero(),
        marginTopPx = resourceProvider.getDimensionPixels(R.dimen.sport_scoreboard_ski_racer_separator_margin_top).orZero(),
    )

    /**
     * A null or empty path gives null, so the view shows its placeholder flag.
     */
    fun toImageUrl(path: String?): String? {
        if (path.isNullOrEmpty()) {
            return null
        }
        return imageUrlBuilder.buildImageUrl(
            ImageModel(emptyMap(), path),
            ImageModel.AspectRatio.FREE,
            ImageUrlBuilder.ImageSize.IMAGE_VERY_SMALL,
        )
    }
}
