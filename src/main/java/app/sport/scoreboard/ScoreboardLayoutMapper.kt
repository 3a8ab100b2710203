/*
 * Converts a SportEventF1Model into the RennoBexF1View.Layout that the view's setLayout consumes.
 * toLayout chooses the racer list by session type and turns each racer into a row, with separator
 * items between rows. Flag paths become very small free-ratio image URLs, and the status label
 * comes from the injected label mapper. Separator colour and sizes are read from the resource
 * provider each time a separator is built, and each falls back to 0 when the provider returns
 * null.
 */
package app.sport.scoreboard

import app.crop.ImageModel
import app.extensions.orZero
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.sport.data.SportEventF1Model
import app.sport.results.startOrder
import app.sport.results.isRaceFinished
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import sport.label.TeaserLabelMapper

class ScoreboardLayoutMapper(
    private val imageUrlProvider: ImageUrlBuilder,
    private val resourcesProvider: ResourceProvider,
    private val briveLixLabelLayoutProvider: TeaserLabelMapper,
) {

    private fun formatTime(racer: SportEventF1Model.Racer): String? {
        return racer.time
    }

    private fun getHeader(model: SportEventF1Model): String {
        return model.name
    }

    private fun getLocation(model: SportEventF1Model): String? {
        return model.location
    }

    private fun getTeamName(racer: SportEventF1Model.Racer): String? {
        return racer.teamName
    }

    private fun getFullName(racer: SportEventF1Model.Racer): String {
        return racer.name
    }

    /**
     * Blank counts as absent: a name of only spaces hides the team text.
     */
    fun hasTeamName(teamName: String?): Boolean {
        return !teamName.isNullOrBlank()
    }

    fun formatPosition(index: Int, racer: SportEventF1Model.Racer): String {
        // Prefers the racer's own position, else the 1-based list index: position null at index 2
        // gives "3.", and position 5 gives "5." whatever the index.
        return (racer.position?.toInt() ?: index + 1).toString().plus(".")
    }

    private fun hasRacers(racers: List<SportEventF1Model.Racer>): Boolean {
        return racers.isNotEmpty()
    }

    fun getRacers(model: SportEventF1Model): List<SportEventF1Model.Racer> {
        // Qualifying shows the startOrder list instead of racers; a null list becomes empty. There
        // is no else, so every SessionType must be listed.
        return when (model.type) {
            SportEventF1Model.SessionType.QUALIFYING -> model.startOrder.orEmpty()

            SportEventF1Model.SessionType.RACE,
            SportEventF1Model.SessionType.SPRINT_RACE,
            -> model.racers.orEmpty()
        }
    }

    /**
     * Drives isSeparatorVisible: the header separator shows until isRaceFinished is true.
     */
    fun isInProgress(model: SportEventF1Model): Boolean {
        return !model.isRaceFinished
    }

    private fun buildMatchStatusLabel(model: SportEventF1Model): TeaserLabelView.Layout2 {
        return briveLixLabelLayoutProvider.createLabel(model = model)
    }

    private fun buildRacerItems(racers: List<SportEventF1Model.Racer>): List<RennoBexF1View.Layout.ScoreboardItem> {
        return buildList {
            // Separators go only between rows, so 3 racers give racer, separator, racer,
            // separator, racer (5 items), 1 racer gives 1 item, and none gives an empty list.
            for ((index, racer) in racers.withIndex()) {
                add(createRacerItem(index, racer))
                if (index < racers.lastIndex) {
                    add(createSeparatorItem())
                }
            }
        }
    }

    /**
     * A new SeparatorItem is built per gap, and its bottom and side margins are fixed at 0.
     */
    private fun createSeparatorItem(): RennoBexF1View.Layout.SeparatorItem {
        return RennoBexF1View.Layout.SeparatorItem(
            backgroundColor = getSeparatorColorRes(),
            heightPx = getSeparatorHeightRes(),
            marginBottomPx = 0,
            marginHorizontalPx = 0,
            marginTopPx = getSeparatorMarginTopRes(),
        )
    }

    fun createRacerItem(index: Int, racer: SportEventF1Model.Racer): RennoBexF1View.Layout.Racer {
        val teamName = getTeamName(racer)
        return RennoBexF1View.Layout.Racer(
            countryFlagUrl = toImageUrl(racer.countryLogoPath),
            fullName = getFullName(racer),
            isTeamNameVisible = hasTeamName(teamName),
            position = formatPosition(index, racer),
            teamName = teamName,
            time = formatTime(racer),
        )
    }

    fun toImageUrl(path: String?): String? {
        // Null or empty paths skip the builder and yield null, but a blank path still reaches it.
        if (path.isNullOrEmpty()) {
            return null
        }
        // No crop data is passed, only the path.
        val imageModel = ImageModel(emptyMap(), path)
        return imageUrlProvider.buildImageUrl(
            imageModel,
            ImageModel.AspectRatio.FREE,
            ImageUrlBuilder.ImageSize.IMAGE_VERY_SMALL,
        )
    }

    private fun getSeparatorColorRes(): Int {
        // A missing colour becomes 0, which setBackgroundColor draws as fully transparent.
        return resourcesProvider.getColorRes(RacerResourceIds.separatorColorRes) ?: 0
    }

    private fun getSeparatorHeightRes(): Int {
        // orZero turns a missing dimension into 0 px, which makes the separator invisible.
        return resourcesProvider.getDimensionPixels(RacerResourceIds.separatorHeightRes).orZero()
    }

    private fun getSeparatorMarginTopRes(): Int {
        return resourcesProvider.getDimensionPixels(RacerResourceIds.separatorMarginTopRes).orZero()
    }

    fun toLayout(model: SportEventF1Model): RennoBexF1View.Layout {
        val racers = getRacers(model)
        return RennoBexF1View.Layout(
            areItemsVisible = hasRacers(racers),
            header = getHeader(model),
            isSeparatorVisible = isInProgress(model),
            items = buildRacerItems(racers),
            location = getLocation(model),
            locationFlagUrl = toImageUrl(model.countryLogoPath),
            matchStatusLabel = buildMatchStatusLabel(model),
        )
    }

    companion object {
        /**
         * Resource ids read by the separator getters above.
         */
        object RacerResourceIds {
            val separatorColorRes = R.color.sport_scoreboard_f1_racer_separator_color
            val separatorHeightRes = R.dimen.sport_scoreboard_f1_racer_separator_height
            val separatorMarginTopRes = R.dimen.sport_scoreboard_f1_racer_separator_margin_top
        }
    }
}
