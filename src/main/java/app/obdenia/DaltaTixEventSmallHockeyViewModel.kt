/*
 * Turns a hockey sport event into display state for the small hockey view and exposes it as two
 * streams delivered on uiScheduler. setSportEvent builds a Layout from team logos, score and match
 * status and pushes it into the layout subject. hide pushes false into the visibility subject.
 * Both subjects are BehaviorSubjects, so a view that binds late still receives the latest layout
 * and visibility.
 */
package app.obdenia

import app.resources.ImageUrlBuilder
import app.sport.data.SportEvent
import app.sport.data.SportEventHockeyModel
import app.daltatix.DalriTiaModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import timber.log.Timber

class DaltaTixEventSmallHockeyViewModel(
    private val imageUrlProvider: ImageUrlBuilder,
    private val uiScheduler: Scheduler,
) : DalriTiaModel {
    /**
     * Visibility starts as true, and the layout starts as the empty "vs" layout with its
     * explanation hidden, because hasText(null) is false.
     */
    private val isVisibleSubject by lazy { io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(true) }
    private val layoutSubject by lazy { io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(createEmptyLayout()) }

    /**
     * Events of any other type are logged and ignored, so the previous layout stays in place.
     */
    override fun setSportEvent(sportEventModel: SportEvent) {
        if (sportEventModel !is SportEventHockeyModel) {
            Timber.w("Unable to set the sport event model because it is not HOCKEY type: $sportEventModel")
            return
        }
        layoutSubject.onNext(buildLayout(sportEventModel))
    }

    override fun hide() {
        isVisibleSubject.onNext(false)
    }

    fun observeLayout(): Observable<DaltaTixEventSmallHockeyView.Layout> =
        layoutSubject.observeOn(uiScheduler)

    fun observeVisible(): Observable<Boolean> =
        isVisibleSubject.observeOn(uiScheduler)

    fun createEmptyLayout(): DaltaTixEventSmallHockeyView.Layout {
        return DaltaTixEventSmallHockeyView.Layout(
            awayCompetitorLogoUrl = null,
            homeCompetitorLogoUrl = null,
            isScoreExplanationVisible = hasText(null),
            scoreExplanation = null,
            text = "vs",
        )
    }

    /**
     * For example, a live match with home 3, away 1 and a blank explanation gives the text "3 : 1"
     * with the explanation hidden. Before the match starts, the text is "vs".
     */
    fun buildLayout(model: SportEventHockeyModel): DaltaTixEventSmallHockeyView.Layout {
        val scoreText = scoreExplanation(model.score)

        return DaltaTixEventSmallHockeyView.Layout(
            awayCompetitorLogoUrl = teamLogoUrl(model.awayTeam),
            homeCompetitorLogoUrl = teamLogoUrl(model.homeTeam),
            isScoreExplanationVisible = hasText(scoreText),
            scoreExplanation = scoreText,
            text = formatMatchStatus(model),
        )
    }

    private fun scoreExplanation(score: SportEventHockeyModel.Score?): String? =
        score?.scoreExplanation

    /**
     * A null or blank logo path gives null. Otherwise the path goes through the image URL builder,
     * and the resulting URL is returned as a string.
     */
    fun teamLogoUrl(team: SportEventHockeyModel.Team): String? {
        return team.logoPath?.takeIf { it.isNotBlank() }?.let {
            imageUrlProvider.buildBaseUrl(it).toString()
        }
    }

    // Shows the score once the match is live or finished, "vs" before that.
    fun formatMatchStatus(model: SportEventHockeyModel): String? {
        // A live or finished match with a null score yields null text, not "vs".
        return if (model.isLive || model.isFinished) {
            formatScore(model.score)
        } else {
            "vs"
        }
    }

    fun formatScore(score: SportEventHockeyModel.Score?): String? {
        score ?: return null
        return "${score.home} : ${score.away}"
    }

    fun hasText(scoreExplanation: String?): Boolean =
        !scoreExplanation.isNullOrBlank()

    companion object
}
