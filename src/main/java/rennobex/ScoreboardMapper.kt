/*
 * Converts a SportEventHockeyModel into the RennoBexView.Layout that the scoreboard view renders.
 * toLayout is the entry point: it calls small extensions on the model, its score and its goal
 * lists to format strings and derive each visibility flag, so the view only applies values. Logo
 * paths become full URLs through the injected ImageUrlBuilder, and the status label is delegated
 * to TeaserLabelMapper. The mapper keeps no state between calls.
 */
package rennobex

import app.resources.ImageUrlBuilder
import app.sport.data.SportEventHockeyModel
import sport.label.TeaserLabelMapper
import rennobex.RennoBexView.Layout

class ScoreboardMapper(
    private val imageUrlProvider: ImageUrlBuilder,
    private val briveLixLabelLayoutProvider: TeaserLabelMapper,
) {
    fun toLayout(model: SportEventHockeyModel): Layout {
        // The score flags come from one formatted string: with home 3 and away 2, current is "3:2"
        // and only the score shows, while a missing side makes current null, so the vs text shows
        // instead. A null model.score gives null strings and false flags except isVsTextVisible,
        // which becomes true.
        return Layout(
            awayGoals = model.awayGoals.map { it.toGoal() },
            awayTeam = model.mapAwayTeam(),
            homeGoals = model.homeGoals.map { it.toGoal() },
            homeTeam = model.mapHomeTeam(),
            isAwayGoalsVisible = model.awayGoals.hasAwayGoals(),
            isHomeGoalsVisible = model.homeGoals.hasHomeGoals(),
            isSeparatorVisible = hasAnyGoals(model.awayGoals, model.homeGoals),
            matchStatusLabel = model.createMatchStatusLabel(),
            score = Layout.Score(
                current = model.score?.formatCurrentScore(),
                isCurrentVisible = model.score?.formatCurrentScore().hasCurrentText(),
                isPeriodsVisible = model.score.hasPeriods(),
                isScoreExplanationVisible = model.score?.scoreExplanation.hasScoreExplanation(),
                isVsTextVisible = model.score?.formatCurrentScore().isMissingText(),
                scoreExplanation = model.score.scoreExplanation(),
                periods = model.score.formatPeriods(),
            ),
        )
    }

    fun SportEventHockeyModel.createMatchStatusLabel() = briveLixLabelLayoutProvider.createLabel(
        model = this,
    )

    /**
     * The name is both the bold part and the start of the text, so the view finds it at index 0
     * and bolds exactly the name, leaving the minutes plain.
     */
    fun SportEventHockeyModel.Goal.toGoal() = Layout.Goal(
        boldText = name,
        text = "$name $minutes",
    )

    private fun SportEventHockeyModel.mapHomeTeam() = Layout.Team(
        logoUrl = teamLogoUrl(homeTeam),
        name = homeTeam.name,
    )

    private fun SportEventHockeyModel.mapAwayTeam() = Layout.Team(
        logoUrl = teamLogoUrl(awayTeam),
        name = awayTeam.name,
    )

    /**
     * A null or blank logoPath gives null, so no URL is built from an empty path.
     */
    fun teamLogoUrl(team: SportEventHockeyModel.Team): String? = team.logoPath
        ?.takeIf { it.isNotBlank() }
        ?.let { imageUrlProvider.buildBaseUrl(it).toString() }

    private fun SportEventHockeyModel.Score.formatCurrentScore(): String? {
        return formatScore(
            away = away,
            home = home,
        )
    }

    fun formatScore(away: Int?, home: Int?): String? {
        // Either side missing yields null rather than a partial score; home is written first, so
        // home 4 and away 1 give "4:1".
        if ((away == null) || (home == null)) return null

        return "$home:$away"
    }

    fun SportEventHockeyModel.Score?.formatPeriods(): String? {
        // Without regular periods the result is null even if an overtime period exists; the list
        // is copied so that appending overtime leaves the model's list unchanged.
        val regularPeriods = this?.regularPeriods?.takeIf { it.isNotEmpty() } ?: return null
        val periods = regularPeriods.toMutableList()
        overtimePeriod?.let { periods.add(it) }

        // Regular periods 1:0 and 0:2 plus overtime 1:0 give "(1:0 | 0:2 | 1:0)", with each home
        // score before the away score.
        return "(${periods.joinToString(" | ") { period -> "${period.homeScore}:${period.awayScore}" }})"
    }

    fun SportEventHockeyModel.Score?.hasPeriods() = this?.regularPeriods.isNullOrEmpty().not()

    private fun SportEventHockeyModel.Score?.scoreExplanation() = this?.scoreExplanation

    /**
     * Blank strings count as missing, so whitespace-only text is treated like null.
     */
    fun String?.hasScoreExplanation() = this.isNullOrBlank().not()
    private fun String?.isMissingText() = this.isNullOrBlank()
    fun String?.hasCurrentText() = this.isNullOrBlank().not()

    fun List<SportEventHockeyModel.Goal>.hasAwayGoals() = isNotEmpty()
    private fun List<SportEventHockeyModel.Goal>.hasHomeGoals() = isNotEmpty()

    /**
     * The separator shows when either side has at least one goal.
     */
    fun hasAnyGoals(
        awayGoals: List<SportEventHockeyModel.Goal>,
        homeGoals: List<SportEventHockeyModel.Goal>,
    ) = awayGoals.isNotEmpty() || homeGoals.isNotEmpty()
}
