/*
 * Turns a soccer event into what a small score card shows, and publishes that state to the view
 * through two BehaviorSubjects. setSportEvent converts a SoccerEventModel with toLayout and pushes
 * the result to layoutSubject. hide pushes false to isVisibleSubject. Both subjects start with a
 * value, visible and a default "vs" layout, so a view that subscribes later still gets the latest
 * state at once, delivered on uiScheduler.
 */
package f30

import app.resources.ImageUrlBuilder
import app.sport.data.SoccerEventModel
import app.sport.data.SportEvent
import f30.DaltaTixEventSmallSoccerView.Layout
import app.daltatix.DalriTiaModel as SportLiveEventPresenter
import timber.log.Timber

class DaltaTixEventSmallSoccerPresenter(
    private val imageUrlProvider: ImageUrlBuilder,
    private val uiScheduler: io.reactivex.rxjava3.core.Scheduler,
) : SportLiveEventPresenter {

    companion object {
        private const val UNKNOWN_SCORE_TEXT = "vs"
    }

    private val isVisibleSubject by lazy { io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(true) }
    private val layoutSubject by lazy { io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(createDefaultLayout()) }

    override fun setSportEvent(sportEventModel: SportEvent) {
        // Any other SportEvent type is logged and ignored, and the current layout stays as it is.
        if (sportEventModel !is SoccerEventModel) {
            Timber.w("Unable to set the sport event model because it is not SOCCER type: $sportEventModel")
            return
        }

        val layout = toLayout(sportEventModel)
        layoutSubject.onNext(layout)
    }

    override fun hide() {
        isVisibleSubject.onNext(false)
    }

    fun createDefaultLayout(): Layout = Layout(
        awayCompetitorLogoUrl = null,
        homeCompetitorLogoUrl = null,
        isScoreExplanationVisible = hasExplanation(null),
        scoreExplanation = null,
        text = UNKNOWN_SCORE_TEXT
    )

    val visibleObservable: io.reactivex.rxjava3.core.Observable<Boolean>
        get() = isVisibleSubject
            .observeOn(uiScheduler)

    val layoutObservable: io.reactivex.rxjava3.core.Observable<Layout>
        get() = layoutSubject
            .observeOn(uiScheduler)

    fun toLayout(model: SoccerEventModel): Layout {
        val score = extractExplanation(model.score)
        return Layout(
            awayCompetitorLogoUrl = getTeamLogoUrl(model.awayTeam),
            homeCompetitorLogoUrl = getTeamLogoUrl(model.homeTeam),
            isScoreExplanationVisible = hasExplanation(score),
            scoreExplanation = score,
            text = getScoreOrVs(model)
        )
    }

    /**
     * A null or blank logo path gives a null URL; any other path is resolved against
     * imageUrlProvider's base URL.
     */
    fun getTeamLogoUrl(team: SoccerEventModel.Team) =
        team.logoPath?.ifBlank { null }
            ?.let { imageUrlProvider.buildBaseUrl(path = it).toString() }

    fun hasExplanation(scoreExplanation: String?) =
        scoreExplanation.isNullOrBlank().not()

    private fun extractExplanation(score: SoccerEventModel.Score?) = score?.scoreExplanation

    /**
     * Only live or finished matches show a score, and otherwise the text is "vs". A live match
     * with no score, or with one side missing, yields null text.
     */
    fun getScoreOrVs(model: SoccerEventModel): String? =
        if (model.isLive || model.isFinished) formatScore(model.score) else UNKNOWN_SCORE_TEXT

    /**
     * Penalty figures are used when hasPenalties is set. With homePenalties 4 and awayPenalties 3
     * the result is "4 : 3": pickAwayScore supplies the home figure, pickHomeScore supplies the
     * away one, and the string puts awayScore first.
     */
    fun formatScore(score: SoccerEventModel.Score?): String? {
        score ?: return null
        val homeScore = pickHomeScore(score)
        val awayScore = pickAwayScore(score)
        return if (homeScore != null && awayScore != null) {
            "$awayScore : $homeScore"
        } else {
            null
        }
    }

    fun pickHomeScore(score: SoccerEventModel.Score) =
        if (score.hasPenalties) score.awayPenalties else score.awayBeforePenalties

    fun pickAwayScore(score: SoccerEventModel.Score) =
        if (score.hasPenalties) score.homePenalties else score.homeBeforePenalties
}
