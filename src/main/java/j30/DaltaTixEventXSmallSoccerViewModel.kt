/*
 * Turns a selected soccer event into the Layout shown by the compact soccer view and publishes it,
 * along with a visibility flag, through two behavior subjects. Both subjects start with a value:
 * visible, and an empty "vs" layout. A view that subscribes before any event therefore still
 * renders at once, and each new subscriber gets the latest value on the UI scheduler. Selecting an
 * event replaces the layout, while a retry hides the view.
 */
package j30

import app.resources.ImageUrlBuilder
import app.sport.data.SoccerEventModel
import app.sport.data.SportEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber
import j30.DaltaTixEventXSmallSoccerView.Layout
import dalritia.SportEventListener

/**
 * Backs an xSmall sport event view for soccer competitions.
 */
class DaltaTixEventXSmallSoccerViewModel(
    private val imageUrlProvider: ImageUrlBuilder,
    private val uiScheduler: Scheduler,
) : SportEventListener {

    companion object

    private val isVisibleSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(true) }
    private val layoutSubject: BehaviorSubject<Layout> by lazy {
        BehaviorSubject.createDefault(createEmptyLayout())
    }

    override fun onSportEventSelected(sportEventModel: SportEvent) {
        // Events of any other sport are logged as a warning and leave the current layout
        // untouched.
        val soccerEvent = sportEventModel as? SoccerEventModel ?: return Timber.w("Unable to set the sport event model because it is not SOCCER type: $sportEventModel")
        layoutSubject.onNext(buildLayout(soccerEvent))
    }

    /**
     * Only hides the view; nothing here reloads the event or sets visibility back to true.
     */
    override fun onRetry() {
        isVisibleSubject.onNext(false)
    }

    /**
     * Exposes the visibility stream for the view.
     */
    fun observeVisible(): Observable<Boolean> = isVisibleSubject
        .observeOn(uiScheduler)

    /**
     * Exposes the layout stream for the view.
     */
    fun observeLayout(): Observable<Layout> = layoutSubject
        .observeOn(uiScheduler)

    fun createEmptyLayout() = Layout(
        homeCompetitorLogoUrl = null,
        awayCompetitorLogoUrl = null,
        scoreExplanation = null,
        isScoreExplanationVisible = hasScoreExplanation(scoreExplanation = null),
        text = "vs"
    )

    fun buildLayout(model: SoccerEventModel): Layout {
        val scoreExplanation = scoreExplanationOf(model.score)
        return Layout(
            awayCompetitorLogoUrl = logoUrl(model.awayTeam),
            homeCompetitorLogoUrl = logoUrl(model.homeTeam),
            isScoreExplanationVisible = hasScoreExplanation(scoreExplanation = scoreExplanation),
            scoreExplanation = scoreExplanation,
            text = scoreLabel(model),
        )
    }

    private fun scoreExplanationOf(score: SoccerEventModel.Score?) = score?.scoreExplanation

    /**
     * Live or finished matches show the formatted score, which can be null; any other match shows
     * "vs".
     */
    fun scoreLabel(model: SoccerEventModel): String? =
        if (model.isLive || model.isFinished) {
            formatted(model.score)
        } else {
            "vs"
        }

    fun hasScoreExplanation(scoreExplanation: String?) = !scoreExplanation.isNullOrBlank()

    /**
     * Returns null when the score or either side's count is missing. Home comes first: home 2 and
     * away 1 gives "2 : 1".
     */
    fun formatted(score: SoccerEventModel.Score?): String? {
        if (score == null) {
            return null
        }
        val first = firstScore(score)
        val second = secondScore(score)
        return if (first != null && second != null) {
            "$second : $first"
        } else {
            null
        }
    }

    /**
     * When penalties were taken, the penalty counts are shown instead of the score before
     * penalties.
     */
    fun firstScore(score: SoccerEventModel.Score): Int? =
        if (score.hasPenalties) {
            score.awayPenalties
        } else {
            score.awayBeforePenalties
        }

    fun secondScore(score: SoccerEventModel.Score): Int? =
        if (score.hasPenalties) {
            score.homePenalties
        } else {
            score.homeBeforePenalties
        }

    fun logoUrl(team: SoccerEventModel.Team): String? {
        val logoPath = team.logoPath
        // Null or blank logo paths yield null instead of a built URL.
        return if (logoPath.isNullOrBlank()) null else imageUrlProvider.buildBaseUrl(logoPath).toString()
    }
}
