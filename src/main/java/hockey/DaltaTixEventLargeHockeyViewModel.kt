/*
 * Turns hockey sport events into layouts for the large hockey card and exposes them as streams.
 * setSportEventModel maps a hockey model to a Layout and pushes it into a BehaviorSubject; other
 * event types are only logged. Both subjects start with a value: a placeholder with empty team
 * names and "vs", and visible set to true. A view that subscribes before any update therefore
 * still draws something, and each subscriber gets the latest value on the UI scheduler. The layout
 * helpers build the competitors, the score text and the explanation flag.
 */
package hockey

import app.resources.ImageUrlBuilder
import app.sport.data.SportEvent
import app.sport.data.SportEventHockeyModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import liveevent.LiveEventViewModel
import timber.log.Timber

class DaltaTixEventLargeHockeyViewModel(
    private val imageUrlProvider: ImageUrlBuilder,
    private val uiScheduler: Scheduler,
) : LiveEventViewModel {

    private val isVisibleSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(true) }

    /**
     * Lazy, so the placeholder is first built on access from setSportEventModel or from the layout
     * getter.
     */
    private val layoutSubject: BehaviorSubject<DaltaTixEventLargeHockeyView.Layout> by lazy {
        BehaviorSubject.createDefault(createPlaceholderLayout())
    }

    override fun setSportEventModel(
        sportEventModel: SportEvent,
    ) {
        if (sportEventModel is SportEventHockeyModel) {
            val layout = toLayout(sportEventModel)
            layoutSubject.onNext(layout)
        } else {
            Timber.w("Unable to set the sport event model because it is not HOCKEY type: $sportEventModel")
        }
    }

    /**
     * Each access wraps the subject in a new observeOn. The subject itself replays its latest
     * layout to every new subscriber.
     */
    val layout: Observable<DaltaTixEventLargeHockeyView.Layout>
        get() = layoutSubject
            .observeOn(uiScheduler)

    val isVisible: Observable<Boolean>
        get() = isVisibleSubject
            .observeOn(uiScheduler)

    //region Layout creation
    fun toLayout(model: SportEventHockeyModel): DaltaTixEventLargeHockeyView.Layout {
        return createLayout(
            awayCompetitor = createCompetitor(model.awayTeam),
            homeCompetitor = createCompetitor(model.homeTeam),
            scoreExplanation = getScoreExplanation(model.score),
            text = getScoreText(model),
        )
    }

    private fun getScoreExplanation(score: SportEventHockeyModel.Score?): String? =
        score?.scoreExplanation

    fun getScoreText(model: SportEventHockeyModel): String? =
        if (model.isLive || model.isFinished) {
            formatScore(model.score)
        } else {
            "vs"
        }

    fun formatScore(score: SportEventHockeyModel.Score?): String? {
        if (score == null) {
            return null
        }
        // Home first: home 3 and away 1 yield "3 : 1".
        return "${score.home} : ${score.away}"
    }

    fun createEmptyCompetitor(): DaltaTixEventLargeHockeyView.Layout.CompetitorLayout =
        DaltaTixEventLargeHockeyView.Layout.CompetitorLayout(
            logoUrl = null,
            name = "",
        )

    fun createPlaceholderLayout(): DaltaTixEventLargeHockeyView.Layout =
        createLayout(
            awayCompetitor = createEmptyCompetitor(),
            homeCompetitor = createEmptyCompetitor(),
            scoreExplanation = null,
            text = "vs",
        )

    fun createLayout(
        awayCompetitor: DaltaTixEventLargeHockeyView.Layout.CompetitorLayout,
        homeCompetitor: DaltaTixEventLargeHockeyView.Layout.CompetitorLayout,
        scoreExplanation: String?,
        text: String?,
    ): DaltaTixEventLargeHockeyView.Layout =
        DaltaTixEventLargeHockeyView.Layout(
            homeCompetitor = homeCompetitor,
            awayCompetitor = awayCompetitor,
            text = text,
            isScoreExplanationVisible = hasScoreExplanation(scoreExplanation),
            scoreExplanation = scoreExplanation,
        )

    /**
     * Null, empty or whitespace-only explanations hide the explanation view.
     */
    fun hasScoreExplanation(scoreExplanation: String?): Boolean =
        !scoreExplanation.isNullOrBlank()

    fun createCompetitor(team: SportEventHockeyModel.Team): DaltaTixEventLargeHockeyView.Layout.CompetitorLayout =
        DaltaTixEventLargeHockeyView.Layout.CompetitorLayout(
            logoUrl = getTeamLogoUrl(team),
            name = getTeamName(team),
        )

    fun getTeamName(team: SportEventHockeyModel.Team): String =
        team.name

    /**
     * A null or blank logo path yields a null URL without calling the builder.
     */
    fun getTeamLogoUrl(team: SportEventHockeyModel.Team): String? =
        team.logoPath
            ?.takeIf { it.isNotBlank() }
            ?.let { imageUrlProvider.buildBaseUrl(it) }
            ?.toString()
    //endregion

    companion object
}
