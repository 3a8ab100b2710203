/*
 * Turns selected soccer events into Layout values for DaltaTixEventMediumSoccerView and exposes
 * them, with a visibility flag, as streams observed on the UI scheduler. onSportEventSelected maps
 * a SoccerEventModel through the create and get helpers into one Layout and pushes it into a
 * BehaviorSubject, while onActionClicked pushes false into the visibility subject. Because both
 * subjects replay their latest value, a view that subscribes late still gets the current state at
 * once.
 */
package sport.liveevent.mediumsoccer

import app.resources.ImageUrlBuilder
import app.sport.data.SoccerEventModel
import app.sport.data.SportEvent
import app.sportevent.SportEventListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

class DaltaTixEventMediumSoccerViewModel(
    private val imageUrlProvider: ImageUrlBuilder,
    private val uiScheduler: Scheduler
) : SportEventListener {

    /**
     * Created on first access; visibility starts true and the layout starts as the placeholder
     * from createDefaultLayout.
     */
    private val isVisibleSubject by lazy { BehaviorSubject.createDefault(true) }
    private val layoutSubject by lazy { BehaviorSubject.createDefault(createDefaultLayout()) }

    override fun onSportEventSelected(sportEventModel: SportEvent) {
        // Other sport types are logged and ignored, so the previous layout stays on screen.
        if (sportEventModel !is SoccerEventModel) {
            Timber.w("Unable to set the sport event model because it is not SOCCER type: $sportEventModel")
            return
        }
        layoutSubject.onNext(createLayoutFromModel(sportEventModel))
    }

    override fun onActionClicked() {
        isVisibleSubject.onNext(false)
    }

    fun observeVisibility(): Observable<Boolean> = isVisibleSubject.observeOn(uiScheduler)

    fun observeLayout(): Observable<DaltaTixEventMediumSoccerView.Layout> =
        layoutSubject.observeOn(uiScheduler)

    /**
     * Away comes before home because createLayout takes them positionally in that order.
     */
    fun createLayoutFromModel(
        model: SoccerEventModel
    ): DaltaTixEventMediumSoccerView.Layout =
        createLayout(
            createCompetitorLayout(model.awayTeam),
            createCompetitorLayout(model.homeTeam),
            getScoreExplanationText(model.score),
            getScoreText(model)
        )

    fun createDefaultLayout(): DaltaTixEventMediumSoccerView.Layout = createLayout(
        createEmptyCompetitor(),
        createEmptyCompetitor(),
        null,
        "vs"
    )

    /**
     * Only live or finished matches show a score, and for them a missing score gives null text
     * rather than "vs"; a match that is neither shows "vs".
     */
    fun getScoreText(model: SoccerEventModel): String? = when {
        model.isLive || model.isFinished -> formatScore(model.score)
        else -> "vs"
    }

    private fun getScoreExplanationText(score: SoccerEventModel.Score?): String? =
        score?.scoreExplanation

    /**
     * A blank explanation such as "  " counts as absent, so the view hides it.
     */
    fun hasScoreExplanation(scoreExplanation: String?): Boolean =
        !scoreExplanation.isNullOrBlank()

    // Formats the score as "home:away", using penalty scores when the match has penalties.
    fun formatScore(score: SoccerEventModel.Score?): String? {
        if (score == null) {
            return null
        }
        // With hasPenalties and penalties home 4, away 3 this gives "4:3"; without penalties, home
        // 2 and away 1 gives "2:1"; a null on either side gives null.
        val firstScore = getFirstScore(score)
        val secondScore = getSecondScore(score)
        return if (firstScore != null && secondScore != null) {
            "${secondScore}:${firstScore}"
        } else {
            null
        }
    }

    fun getFirstScore(score: SoccerEventModel.Score): Int? =
        if (score.hasPenalties) score.awayPenalties else score.awayBeforePenalties

    fun getSecondScore(score: SoccerEventModel.Score): Int? =
        if (score.hasPenalties) score.homePenalties else score.homeBeforePenalties

    fun createCompetitorLayout(team: SoccerEventModel.Team): DaltaTixEventMediumSoccerView.Layout.CompetitorLayout =
        DaltaTixEventMediumSoccerView.Layout.CompetitorLayout(
            getTeamLogoUrl(team),
            getTeamName(team)
        )

    fun createEmptyCompetitor(): DaltaTixEventMediumSoccerView.Layout.CompetitorLayout =
        DaltaTixEventMediumSoccerView.Layout.CompetitorLayout(
            null,
            ""
        )

    /**
     * A null or blank path gives null instead of a URL; otherwise the path goes through
     * buildBaseUrl and the result is turned into a String.
     */
    fun getTeamLogoUrl(team: SoccerEventModel.Team): String? =
        team.logoPath?.takeUnless { it.isBlank() }
            ?.let(imageUrlProvider::buildBaseUrl)
            ?.toString()

    fun getTeamName(team: SoccerEventModel.Team): String =
        team.name

    fun createLayout(
        awayCompetitor: DaltaTixEventMediumSoccerView.Layout.CompetitorLayout,
        homeCompetitor: DaltaTixEventMediumSoccerView.Layout.CompetitorLayout,
        scoreExplanation: String?,
        text: String?
    ): DaltaTixEventMediumSoccerView.Layout =
        DaltaTixEventMediumSoccerView.Layout(
            awayCompetitor,
            homeCompetitor,
            hasScoreExplanation(scoreExplanation),
            scoreExplanation,
            text
        )

    companion object
}
