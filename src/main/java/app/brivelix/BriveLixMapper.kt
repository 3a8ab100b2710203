/*
 * Turns a SoccerEventModel into the SoccerScoreboardView.Layout2 that a scoreboard view draws.
 * createScoreboardModel is the entry point. It formats the score strings and flags, maps both goal
 * lists, builds the two team models and asks the injected TeaserLabelMapper for the label. Score
 * text is always written home first as "home:away", even though the formatters take away before
 * home.
 */
package app.brivelix

import app.extensions.orZero
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.sport.data.SoccerEventModel
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import sport.label.TeaserLabelMapper

class BriveLixMapper(
    private val imageUrlProvider: ImageUrlBuilder,
    private val resourcesProvider: ResourceProvider,
    private val briveLixLabelLayoutProvider: TeaserLabelMapper
) {

    /**
     * Returns the text of the URL that imageUrlProvider builds from the team's logo path. A null
     * or blank path gives null, and the builder is not called.
     */
    fun getTeamAbbreviation(team: SoccerEventModel.Team): String? =
        team.logoPath.takeUnless { it.isNullOrBlank() }
            ?.let(imageUrlProvider::buildBaseUrl)
            ?.toString()

    /**
     * A match that has not started uses the vs margin dimension. Every other status uses the score
     * margin.
     */
    fun getScoreboardHeight(model: SoccerEventModel): Int {
        return when (model.status) {
            SoccerEventModel.MatchStatus.NOT_STARTED -> resourcesProvider.getDimensionPixels(TeaserDimens.vsMarginTop).orZero()
            else -> resourcesProvider.getDimensionPixels(TeaserDimens.scoreMarginTop).orZero()
        }
    }

    private fun hasAwayGoals(awayGoals: List<SoccerEventModel.Goal>) = awayGoals.isNotEmpty()
    private fun hasHomeGoals(homeGoals: List<SoccerEventModel.Goal>) = homeGoals.isNotEmpty()
    fun hasGoals(awayGoals: List<SoccerEventModel.Goal>, homeGoals: List<SoccerEventModel.Goal>) =
        awayGoals.isNotEmpty() || homeGoals.isNotEmpty()

    fun isScoreVisible(score: SoccerEventModel.Score?) = score?.hasPenalties == true
    /**
     * All four checks must pass: the score has a first leg, a non-blank aggregate indicator and
     * both first-leg numbers. A null score gives false.
     */
    fun hasFinalScore(score: SoccerEventModel.Score?) =
        score?.hasFirstLeg == true
            && !score.aggregateIndicator.isNullOrBlank()
            && score.homeFirstLeg != null
            && score.awayFirstLeg != null

    fun hasText(current: String?): Boolean = !current.isNullOrBlank()
    private fun isBlankOrNull(current: String?): Boolean = current.isNullOrBlank()
    /**
     * Uses isNullOrEmpty, so a whitespace-only explanation still counts as present, unlike
     * hasText, which rejects blank text.
     */
    fun hasScoreExplanation(scoreExplanation: String?): Boolean = !scoreExplanation.isNullOrEmpty()

    private fun getScoreExplanation(score: SoccerEventModel.Score?): String? = score?.scoreExplanation

    fun formatScore(away: Int?, home: Int?): String? =
        if (away != null && home != null) "$home:$away" else null

    /**
     * When hasPenalties is set, the shootout totals are used instead of the before-penalties
     * score. For example, homePenalties 4 and awayPenalties 3 give "4:3". A null score, or a null
     * number on the chosen side, gives null.
     */
    fun formatScoreDisplay(score: SoccerEventModel.Score?): String? = when {
        score == null -> null
        score.hasPenalties -> formatScore(score.awayPenalties, score.homePenalties)
        else -> formatScore(score.awayBeforePenalties, score.homeBeforePenalties)
    }

    fun formatFinalScore(away: Int?, home: Int?): String? =
        if (away != null && home != null) "$home:$away" else null

    /**
     * Returns null unless the score has a first leg. Otherwise it returns the aggregate indicator,
     * then a space, then the first-leg result; homeFirstLeg 2 and awayFirstLeg 1 give the
     * indicator followed by " 2:1".
     */
    fun formatScoreSummary(score: SoccerEventModel.Score?): String? {
        return when {
            score?.hasFirstLeg != true -> null
            else -> "${score.aggregateIndicator} ${score.homeFirstLeg}:${score.awayFirstLeg}"
        }
    }

    /**
     * Only for penalty games: the before-penalties score, a space, then the extra-time indicator.
     * For example, 1 and 1 give "1:1" followed by the indicator.
     */
    fun formatScoreDetail(score: SoccerEventModel.Score?): String? {
        return when {
            score?.hasPenalties != true -> null
            else -> "${formatFinalScore(score.awayBeforePenalties, score.homeBeforePenalties)} ${score.extraTimeIndicator}"
        }
    }

    fun createLabel(model: SoccerEventModel): TeaserLabelView.Layout2 =
        briveLixLabelLayoutProvider.createLabel(model = model)

    fun createScoreboardModel(model: SoccerEventModel): SoccerScoreboardView.Layout2 {
        val awayGoals = model.awayGoals
        // Holds formatScoreDisplay's result, so in a penalty game it is the shootout score.
        // hasText and isBlankOrNull below turn it into two opposite flags.
        val homeScore = formatScoreDisplay(model.score)
        val homeGoals = model.homeGoals
        val scoreExplanation = getScoreExplanation(model.score)

        val score = SoccerScoreboardView.Layout2.Score(
            formatScoreSummary(model.score),
            homeScore,
            hasFinalScore(model.score),
            hasText(homeScore),
            isScoreVisible(model.score),
            hasScoreExplanation(scoreExplanation),
            isBlankOrNull(homeScore),
            formatScoreDetail(model.score),
            scoreExplanation
        )

        return SoccerScoreboardView.Layout2(
            awayGoals.map(::createGoalModel),
            createAwayTeamModel(model),
            homeGoals.map(::createGoalModel),
            createHomeTeamModel(model),
            hasAwayGoals(awayGoals),
            hasHomeGoals(homeGoals),
            hasGoals(awayGoals, homeGoals),
            createLabel(model),
            score
        )
    }

    /**
     * The second field joins the goal's name and minutes with one space, so minutes 45 give the
     * name followed by " 45".
     */
    fun createGoalModel(goal: SoccerEventModel.Goal): SoccerScoreboardView.Layout2.Goal =
        SoccerScoreboardView.Layout2.Goal(
            goal.name,
            "${goal.name} ${goal.minutes}"
        )

    /**
     * Both team models get the same margin, because getScoreboardHeight depends only on the match
     * status.
     */
    private fun createAwayTeamModel(model: SoccerEventModel): SoccerScoreboardView.Layout2.Team =
        SoccerScoreboardView.Layout2.Team(
            getScoreboardHeight(model),
            getTeamAbbreviation(model.awayTeam),
            model.awayTeam.name
        )

    private fun createHomeTeamModel(model: SoccerEventModel): SoccerScoreboardView.Layout2.Team =
        SoccerScoreboardView.Layout2.Team(
            getScoreboardHeight(model),
            getTeamAbbreviation(model.homeTeam),
            model.homeTeam.name
        )

    companion object {
        object TeaserDimens {
            val vsMarginTop = R.dimen.sport_scoreboard_soccer_team_logo_vs_margin_top
            val scoreMarginTop = R.dimen.sport_scoreboard_soccer_team_logo_score_margin_top
        }
    }
}
