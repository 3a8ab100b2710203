/*
 * Maps a selected sport event into the hockey view's Layout and exposes its state as streams. Two
 * BehaviorSubjects hold the current visibility, starting at true, and the current layout, starting
 * at a "vs" layout with empty competitors. New subscribers get the latest value at once, and both
 * observables deliver on uiScheduler. Only hockey models replace the layout. An action click hides
 * the view by emitting false.
 */
package a30

import app.resources.ImageUrlBuilder
import app.sport.data.SportEventHockeyModel
import app.sport.data.SportEvent
import a30.DaltaTixEventMediumHockeyView.Layout
import a30.DaltaTixEventMediumHockeyView.Layout.CompetitorLayout
import app.sportevent.SportEventListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

class DaltaTixEventMediumHockeyViewModel(
    private val imageUrlProvider: ImageUrlBuilder,
    private val uiScheduler: Scheduler
) : SportEventListener {

    /**
     * Lazy, so each subject and its default value are built on first access.
     */
    private val isVisibleSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(true) }
    private val layoutSubject: BehaviorSubject<DaltaTixEventMediumHockeyView.Layout> by lazy { BehaviorSubject.createDefault(defaultLayout()) }

    val visibilityObservable: Observable<Boolean>
        get() = isVisibleSubject.observeOn(uiScheduler)

    val layoutObservable: Observable<DaltaTixEventMediumHockeyView.Layout>
        get() = layoutSubject.observeOn(uiScheduler)

    /**
     * Non-hockey events only log a warning and leave the current layout unchanged.
     */
    override fun onSportEventSelected(sportEventModel: SportEvent) = when (sportEventModel) {
        is SportEventHockeyModel -> layoutSubject.onNext(sportEventModel.mapToLayout())
        else -> Timber.w("Unable to set the sport event model because it is not HOCKEY type: $sportEventModel")
    }

    override fun onActionClicked() {
        isVisibleSubject.onNext(false)
    }

    fun SportEventHockeyModel.mapToLayout() = createLayout(
        awayCompetitor = awayTeam.createCompetitor(),
        homeCompetitor = homeTeam.createCompetitor(),
        scoreExplanation = score.getScoreText(),
        text = getMatchScore(),
    )

    /**
     * Live or finished games show the score, for example home 3 and away 1 give "3:1". Other games
     * show "vs". A null score on a live game yields null text.
     */
    fun SportEventHockeyModel.getMatchScore() = when {
        isLive || isFinished -> score.formatScore()
        else -> "vs"
    }

    fun SportEventHockeyModel.Team.createCompetitor() = DaltaTixEventMediumHockeyView.Layout.CompetitorLayout(
        logoUrl = getTeamLogoUrl(),
        name = getTeamName(),
    )

    fun SportEventHockeyModel.Team.getTeamName() = name

    /**
     * A null or blank logo path gives a null URL instead of building one.
     */
    fun SportEventHockeyModel.Team.getTeamLogoUrl(): String? {
        val path = logoPath
        return if (path.isNullOrBlank()) null else imageUrlProvider.buildBaseUrl(path).toString()
    }

    fun SportEventHockeyModel.Score?.formatScore(): String? = when {
        this == null -> null
        else -> "$home:$away"
    }

    private fun SportEventHockeyModel.Score?.getScoreText(): String? = this?.scoreExplanation

    /**
     * Visibility of the explanation is derived here and is never passed in. For example, null, ""
     * or "  " give false, while "after overtime" gives true.
     */
    fun createLayout(
        awayCompetitor: CompetitorLayout,
        homeCompetitor: CompetitorLayout,
        scoreExplanation: String?,
        text: String?,
    ) = Layout(
        homeCompetitor = homeCompetitor,
        awayCompetitor = awayCompetitor,
        text = text,
        isScoreExplanationVisible = scoreExplanation.hasScoreExplanation(),
        scoreExplanation = scoreExplanation,
    )

    /**
     * The initial layout before any hockey event arrives has no names, no logos, "vs" text and a
     * hidden explanation.
     */
    fun defaultLayout() = createLayout(
        homeCompetitor = emptyCompetitor(),
        awayCompetitor = emptyCompetitor(),
        text = "vs",
        scoreExplanation = null
    )

    fun emptyCompetitor() = CompetitorLayout(
        logoUrl = null,
        name = "",
    )

    fun String?.hasScoreExplanation(): Boolean = if (isNullOrBlank()) false else true

    companion object
}
