/*
 * Turns a TennisEventModel into the tennis scoreboard layout: one row per side, stage type,
 * subtitle, location, country image, teaser label and separator. Each row comes from the first
 * competitor with that side's qualifier. Its score cells are one cell per period, then a bold
 * final-score cell when a final score exists. Image URLs go through the ImageUrlBuilder, and the
 * separator's color and sizes come from the ResourceProvider, falling back to zero when a lookup
 * gives null.
 */
package app.scoreboard.tennis

import app.crop.ImageModel
import app.extensions.orZero
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.scoreboard.tennis.RennoBexTennisView.Layout as TennisScoreboardLayout
import app.sport.data.TennisEventModel
import app.sport.results.isCancelled
import app.sport.results.isUpcoming
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import sport.label.TeaserLabelMapper

class ScoreboardMapper(
    private val imageUrlProvider: ImageUrlBuilder,
    private val resourcesProvider: ResourceProvider,
    private val briveLixLabelLayoutProvider: TeaserLabelMapper,
) {
    /**
     * Arguments are positional, so the away row comes before the subtitle and the home row comes
     * after it; swapping them would swap the rows in the layout.
     */
    fun toScoreboard(model: TennisEventModel): TennisScoreboardLayout {
        return TennisScoreboardLayout(
            buildAwayRow(model),
            getSubtitle(model),
            buildHomeRow(model),
            getStage(model),
            getLocation(model),
            getPhotoUrl(model),
            buildTeaserLabel(model),
            buildSeparator()
        )
    }

    /**
     * A missing away competitor still yields a row with no image and a blank name. Its scores are
     * still built from the event status.
     */
    private fun buildAwayRow(model: TennisEventModel): TennisScoreboardLayout.Player {
        val player = findAwayPlayer(model)
        return TennisScoreboardLayout.Player(
            getPlayerImageUrl(player),
            joinNameAndRanking(getPlayerName(player), getPlayerRanking(player)),
            buildAwayScores(getPeriodScores(model), getAwayScore(model)),
            getScoreColor(model.isFinished, player?.winner)
        )
    }

    private fun buildHomeRow(model: TennisEventModel): TennisScoreboardLayout.Player {
        val player = findHomePlayer(model)
        return TennisScoreboardLayout.Player(
            getPlayerImageUrl(player),
            joinNameAndRanking(getPlayerName(player), getPlayerRanking(player)),
            buildHomeScores(getPeriodScores(model), getHomeScore(model)),
            getScoreColor(model.isFinished, player?.winner)
        )
    }

    // The first parameter of createLabel keeps its default value.
    private fun buildTeaserLabel(model: TennisEventModel) : TeaserLabelView.Layout2 {
        return briveLixLabelLayoutProvider.createLabel(model = model)
    }

    /**
     * Each period's away games become a medium-font cell, highlighted when AWAY won that period.
     * The final score is then appended. Example: periods with away games 4 (home won) and 6 (away
     * won), final "1" gives "4" in scoreTextColor, "6" in winningScoreTextColor and "1" bold in
     * finalScoreTextColor. When periodScores is null the result is empty, even if a final score
     * exists.
     */
    private fun buildAwayScores(periodScores: List<TennisEventModel.EventStatus.PeriodScore>?, score: String?) : List<TennisScoreboardLayout.Player.Score> {
        return periodScores?.map { periodScore ->
            createAwayPeriodScore(isAwayPeriodScore(periodScore), periodScore.awayScore.toString())
        }?.toMutableList().also { list ->
            createFinalScore(score)?.let {
                list?.add(it)
            }
        } ?: emptyList()
    }

    /**
     * Mirrors buildAwayScores with home games and the HOME winner flag. It reuses the same
     * period-cell builder, which takes the winning flag from its caller.
     */
    private fun buildHomeScores(periodScores: List<TennisEventModel.EventStatus.PeriodScore>?, score: String?): List<TennisScoreboardLayout.Player.Score> {
        return periodScores?.map { periodScore ->
            createAwayPeriodScore(isHomePeriodScore(periodScore), periodScore.homeScore.toString())
        }?.toMutableList().also { list ->
            createFinalScore(score)?.let {
                list?.add(it)
            }
        } ?: emptyList()
    }

    private fun buildSeparator(): TennisScoreboardLayout.Separator {
        return TennisScoreboardLayout.Separator(
            getSeparatorColor(),
            getSeparatorHeight(),
            0,
            getSeparatorMargin()
        )
    }

    /**
     * Cancelled events, and upcoming events not yet live, get STAGING. Everything else, including
     * an event flagged both upcoming and live, gets PLAYERS.
     */
    fun getStage(model: TennisEventModel) = when {
        model.isCancelled || (model.isUpcoming && !model.isLive) -> {
            TennisScoreboardLayout.LayoutType.STAGING
        }
        else -> {
            TennisScoreboardLayout.LayoutType.PLAYERS
        }
    }

    private fun getAwayScore(model: TennisEventModel) = model.status.awayScore

    private fun getHomeScore(model: TennisEventModel) = model.status.homeScore

    private fun getLocation(model: TennisEventModel) = model.location

    private fun getSubtitle(model: TennisEventModel) = model.name

    /**
     * Null when the event has no country logo path. Otherwise it requests a very small, free-ratio
     * image with an empty map as the ImageModel's first argument.
     */
    private fun getPhotoUrl(model: TennisEventModel) = model.countryLogoPath?.let { imagePath ->
        imageUrlProvider.buildImageUrl(
            ImageModel(emptyMap(), imagePath),
            ImageModel.AspectRatio.FREE,
            ImageUrlBuilder.ImageSize.IMAGE_VERY_SMALL
        )
    }

    private fun getPeriodScores(model: TennisEventModel) = model.status.periodScores

    /**
     * Takes the first match if several competitors share the AWAY qualifier, and null if none has
     * it.
     */
    fun findAwayPlayer(model: TennisEventModel) = model.competitors.firstOrNull {
        it.qualifier == TennisEventModel.Competitor.Side.AWAY
    }

    private fun getPlayerImageUrl(player: TennisEventModel.Competitor?) =
        player?.countryLogoPath?.let { imagePath ->
            imageUrlProvider.buildImageUrl(
                ImageModel(emptyMap(), imagePath),
                ImageModel.AspectRatio.FREE,
                ImageUrlBuilder.ImageSize.IMAGE_VERY_SMALL
            )
        }
    private fun getPlayerName(player: TennisEventModel.Competitor?) = player?.name ?: ""

    /**
     * The space is always inserted, so a missing seed gives "Name " and a missing player gives a
     * single space.
     */
    private fun joinNameAndRanking(name: String, rankingNumber: String): String = "$name $rankingNumber"

    private fun getPlayerRanking(player: TennisEventModel.Competitor?) = player?.seed ?: ""

    /**
     * The winner highlight needs both a finished event and winner exactly true. A null winner
     * falls back to the plain name color.
     */
    fun getScoreColor(isFinished: Boolean, isWinning: Boolean?) = if (isFinished && isWinning == true) {
        ColorRes.winningPlayerTextColor
    } else {
        ColorRes.playerNameColor
    }

    fun findHomePlayer(model: TennisEventModel) = model.competitors.firstOrNull {
        it.qualifier == TennisEventModel.Competitor.Side.HOME
    }

    /**
     * Falls back to 0x0 when the provider returns no color.
     */
    private fun getSeparatorColor() = resourcesProvider.getColorRes(DimenRes.separatorColor) ?: 0x0

    /**
     * The separator height and margin become 0 when the dimension lookup gives null.
     */
    private fun getSeparatorHeight() = resourcesProvider.getDimensionPixels(DimenRes.separatorHeight).orZero()

    private fun getSeparatorMargin() = resourcesProvider.getDimensionPixels(DimenRes.separatorMargin).orZero()

    fun createAwayPeriodScore(isWinningScore: Boolean, periodScore: String) =
        TennisScoreboardLayout.Player.Score(periodScore, getPlayerTextColor(isWinningScore), FontRes.mediumFont)

    /**
     * Null input gives no cell, so callers append nothing.
     */
    fun createFinalScore(score: String?) = score?.let { finalScore ->
        TennisScoreboardLayout.Player.Score(finalScore, ColorRes.finalScoreTextColor, FontRes.boldFont)
    }

    fun getPlayerTextColor(isWinningScore: Boolean) = if (isWinningScore) ColorRes.winningScoreTextColor else ColorRes.scoreTextColor

    fun isAwayPeriodScore(periodScore: TennisEventModel.EventStatus.PeriodScore) = periodScore.winningScore == TennisEventModel.EventStatus.PeriodScore.WinningSide.AWAY

    fun isHomePeriodScore(periodScore: TennisEventModel.EventStatus.PeriodScore) = periodScore.winningScore == TennisEventModel.EventStatus.PeriodScore.WinningSide.HOME

    /**
     * Android resource ids are grouped here so that every color, dimension and font the mapper
     * emits is referenced in one place.
     */
    companion object {
        object DimenRes {
            val separatorColor = R.color.sport_scoreboard_tennis_player_separator_color
            val separatorHeight = R.dimen.sport_scoreboard_f1_racer_separator_height
            val separatorMargin = R.dimen.sport_scoreboard_tennis_player_separator_margin_vertical
        }

        object ColorRes {
            val playerNameColor = R.color.sport_scoreboard_tennis_player_name_color
            val scoreTextColor = R.color.sport_scoreboard_tennis_score_text_color
            val winningScoreTextColor = R.color.sport_scoreboard_tennis_winning_score_text_color
            val winningPlayerTextColor = R.color.sport_scoreboard_tennis_winning_player_text_color
            val finalScoreTextColor = R.color.sport_scoreboard_tennis_final_score_text_color
        }

        object FontRes {
            val mediumFont = R.font.inter_medium
            val boldFont = R.font.inter_bold
        }
    }
}
