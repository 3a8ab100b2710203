/*
 * Turns sport events into the render Layout for the large soccer card and exposes it, with a
 * visibility flag, as streams observed on the UI scheduler. setSportEventModel accepts only
 * SoccerEventModel and maps it through toLayout. It pushes the result into a BehaviorSubject that
 * starts with an empty "vs" layout, so each subscriber gets the latest state at once. Scores come
 * from the penalty fields when the match has penalties, otherwise from the pre-penalty ones.
 */
package soccer

import app.resources.ImageUrlBuilder
import app.sport.data.SoccerEventModel
import app.sport.data.SoccerEventModel.Score
import app.sport.data.SportEvent
import liveevent.LiveEventViewModel
import logging.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import soccer.DaltaTixEventLargeSoccerView.Layout
import io.reactivex.rxjava3.subjects.BehaviorSubject

class DaltaTixEventLargeSoccerViewModel(
    private val imageUrlProvider: ImageUrlBuilder,
    private val uiScheduler: Scheduler,
) : LiveEventViewModel {
    /**
     * Starts true and replays its latest value to each new subscriber.
     */
    private val isVisibleSubject by lazy {
        BehaviorSubject.createDefault(true)
    }

    private val layoutSubject by lazy {
        BehaviorSubject.createDefault(createDefaultLayout())
    }

    override fun setSportEventModel(sportEventModel: SportEvent) {
        when (sportEventModel) {
            is SoccerEventModel -> {
                val layout = sportEventModel.toLayout()
                layoutSubject.onNext(layout)
            }
            else -> {
                // Non-soccer events are only logged; the last layout stays shown.
                Logger.warn("Unable to set the sport event model because it is not SOCCER type: $sportEventModel")
            }
        }
    }

    fun SoccerEventModel.toLayout(): Layout = createLayout(
        awayCompetitor = createCompetitor(
            team = awayTeam,
        ),
        homeCompetitor = createCompetitor(
            team = homeTeam,
        ),
        scoreExplanation = score.extractExplanation(),
        text = formatStatus(),
    )

    // The score is only shown once the match is live or finished.
    fun SoccerEventModel.formatStatus(): String? = when {
        // Returns null, not "vs", when a live or finished match lacks a score or either side's
        // number.
        isLive || isFinished -> score.formatScore()
        else -> "vs"
    }

    fun Score?.formatScore(): String? {
        if (this == null) {
            return null
        }

        val firstScore = getFirstScore()
        val secondScore = getSecondScore()

        // Home comes first: home 2, away 1 renders "2 : 1".
        return if (firstScore != null && secondScore != null) {
            "$secondScore : $firstScore"
        } else {
            null
        }
    }

    private fun Score?.extractExplanation() = this?.scoreExplanation

    fun Score.getFirstScore(): Int?
        = if (hasPenalties) {
            awayPenalties
        } else {
            awayBeforePenalties
        }

    fun Score.getSecondScore(): Int?
        = if (hasPenalties) {
            homePenalties
        } else {
            homeBeforePenalties
        }

    fun createCompetitor(team: SoccerEventModel.Team) = Layout.CompetitorLayout(
        logoUrl = team.resolveLogoUrl(),
        name = team.getTeamName(),
    )

    /**
     * Null or blank paths give null, so the view falls back to the placeholder; otherwise the path
     * goes to buildBaseUrl and is turned into a string.
     */
    fun SoccerEventModel.Team.resolveLogoUrl(): String? = logoPath
        ?.takeIf { it.isNotBlank() }
        ?.let(imageUrlProvider::buildBaseUrl)
        ?.toString()

    fun SoccerEventModel.Team.getTeamName(): String = name

    fun createLayout(
        awayCompetitor: Layout.CompetitorLayout,
        homeCompetitor: Layout.CompetitorLayout,
        scoreExplanation: String?,
        text: String?,
    ) = Layout(
        awayCompetitor = awayCompetitor,
        homeCompetitor = homeCompetitor,
        isScoreExplanationVisible = scoreExplanation.hasScoreExplanation(),
        scoreExplanation = scoreExplanation,
        text = text,
    )

    /**
     * Empty name and no logo, used only for the default layout before any event arrives.
     */
    fun createEmptyCompetitor() = Layout.CompetitorLayout(
        logoUrl = null,
        name = "",
    )

    fun createDefaultLayout() = createLayout(
        awayCompetitor = createEmptyCompetitor(),
        homeCompetitor = createEmptyCompetitor(),
        scoreExplanation = null,
        text = "vs",
    )

    /**
     * Null, empty or whitespace-only explanations keep the explanation row hidden.
     */
    fun String?.hasScoreExplanation() = !isNullOrBlank()

    fun observeIsVisible(): Observable<Boolean> = isVisibleSubject.observeOn(uiScheduler)

    /**
     * observeOn moves emissions to uiScheduler so the view can touch its bindings.
     */
    fun observeLayout(): Observable<Layout> = layoutSubject.observeOn(uiScheduler)

    companion object
}
