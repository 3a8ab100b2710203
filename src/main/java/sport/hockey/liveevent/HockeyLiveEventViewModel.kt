/*
 * Turns selected hockey events into Layout values for the hockey view and exposes them, along with
 * a visibility flag, as streams. Two BehaviorSubjects hold the latest state. The layout starts as
 * a placeholder "vs" layout and visibility starts as true, so a subscriber receives the current
 * value at once. onSportEventSelected replaces the layout, onRetry hides the view, and both
 * streams deliver on uiScheduler.
 */
package sport.hockey.liveevent

import app.resources.ImageUrlBuilder
import app.sport.data.SportEvent
import app.sport.data.SportEventHockeyModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber
import sport.hockey.liveevent.DaltaTixEventXSmallHockeyView.Layout
import dalritia.SportEventListener

/**
 * A hockey live event view model.
 */
class HockeyLiveEventViewModel(
    private val imageUrlProvider: ImageUrlBuilder,
    private val uiScheduler: Scheduler
) : SportEventListener {

    private val isVisibleSubject: BehaviorSubject<Boolean> by lazy {
        BehaviorSubject.createDefault(true)
    }

    private val layoutSubject: BehaviorSubject<Layout> by lazy {
        BehaviorSubject.createDefault(createDefaultLayout())
    }

    override fun onSportEventSelected(sportEventModel: SportEvent) {
        // Events of any other sport are logged and ignored, which leaves the previous layout in
        // place.
        if (sportEventModel !is SportEventHockeyModel) {
            Timber.w("Unable to set the sport event model because it is not HOCKEY type: $sportEventModel")
            return
        }
        val layout = toLayout(sportEventModel)
        layoutSubject.onNext(layout)
    }

    override fun onRetry() {
        isVisibleSubject.onNext(false)
    }

    /**
     * The default layout hides the title because hasScoreExplanation(null) is false.
     */
    fun createDefaultLayout(): Layout {
        return Layout(
            awayCompetitorLogoUrl = null,
            homeCompetitorLogoUrl = null,
            text = "vs",
            isScoreExplanationVisible = hasScoreExplanation(null),
            scoreExplanation = null
        )
    }

    fun getTeamLogoUrl(team: SportEventHockeyModel.Team): String? {
        // A null or blank logo path gives a null URL, and no URL is built.
        return team.logoPath?.takeIf { it.isNotBlank() }?.let { path ->
            imageUrlProvider.buildBaseUrl(path).toString()
        }
    }

    fun observeLayout(): Observable<Layout> {
        return layoutSubject.observeOn(uiScheduler)
    }

    fun getText(score: SportEventHockeyModel.Score?): String? {
        if (score == null) {
            return null
        }
        val home = score.home
        val away = score.away
        // The interpolated spaces surround the colon, so home 3 and away 1 give "3 : 1".
        return "$home${" "}:${" "}$away"
    }

    fun getScoreExplanation(model: SportEventHockeyModel): String? {
        // Before the event is live or finished, the text stays "vs". After that, it is the score
        // from getText, or null when there is no score.
        if (!model.isLive && !model.isFinished) {
            return "vs"
        }
        return getText(model.score)
    }

    fun hasScoreExplanation(scoreExplanation: String?): Boolean {
        return !scoreExplanation.isNullOrBlank()
    }

    fun toLayout(model: SportEventHockeyModel): Layout {
        // Passing a Score selects the private overload, which returns score.scoreExplanation, not
        // the public one used for text below; a null score gives null and a hidden title.
        val scoreExplanation = getScoreExplanation(model.score)
        return Layout(
            awayCompetitorLogoUrl = getTeamLogoUrl(model.awayTeam),
            homeCompetitorLogoUrl = getTeamLogoUrl(model.homeTeam),
            text = getScoreExplanation(model),
            isScoreExplanationVisible = hasScoreExplanation(scoreExplanation),
            scoreExplanation = scoreExplanation
        )
    }

    fun observeIsVisible(): Observable<Boolean> {
        return isVisibleSubject.observeOn(uiScheduler)
    }

    private fun getScoreExplanation(score: SportEventHockeyModel.Score?): String? {
        return score?.scoreExplanation
    }
}
