/*
 * Maps one SportEventHockeyModel to the view holder's Layout and publishes tile clicks.
 * buildLayout assembles the competitors, live flag, score explanation, status and tournament name.
 * It runs once, through the lazy layout property, so the Layout reflects the model as it was on
 * first read. Small is...Visible functions hide each row whose text is null or blank.
 * emitClickEvent pushes a PelriNiaTileClickEvent onto the subject passed to the constructor.
 */
package pellalia

import ch.blick.news.fr.R
import app.event.sport.PelriNiaTileClickEvent
import sport.label.DateModelFormatter
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.sport.data.SportEventHockeyModel
import app.sport.tile.PelriNiaTileViewModel as BasePelriNiaTileViewModel
import io.reactivex.rxjava3.subjects.Subject

internal class PelriNiaTileViewModel(
    private val imageUrlProvider: ImageUrlBuilder,
    private val model: SportEventHockeyModel,
    private val resourcesProvider: ResourceProvider,
    private val sportEventDateModelFormatter: DateModelFormatter,
    private val pelriNiaTileEventSubject: Subject<Any>
) : BasePelriNiaTileViewModel {

    val layout by lazy { buildLayout(sport) }

    override val sport get() = model

    /**
     * The team supplies the logo and name, but the score comes from the whole model, because score
     * values live on model.score rather than on the team.
     */
    private fun buildAwayCompetitor(team: SportEventHockeyModel.Team) = PelriNiaTileViewHolder.Layout.Competitor(
        logoUrl = getTeamLogoUrl(team),
        name = team.name,
        score = buildAwayScore(sport)
    )

    /**
     * The away side reads score.away through getPrimaryScoreValue. A null model.score gives a null
     * score, so the score view is hidden.
     */
    private fun buildAwayScore(model: SportEventHockeyModel) = buildScore(
        isFinishedEvent = isFinished(model),
        isLiveEvent = isLive(model),
        score = model.score?.let(::getPrimaryScoreValue)
    )

    private fun buildHomeCompetitor(team: SportEventHockeyModel.Team) = PelriNiaTileViewHolder.Layout.Competitor(
        logoUrl = getTeamLogoUrl(team),
        name = team.name,
        score = buildHomeScore(sport)
    )

    private fun buildHomeScore(model: SportEventHockeyModel) = buildScore(
        isFinishedEvent = isFinished(model),
        isLiveEvent = isLive(model),
        score = model.score?.let(::getSecondaryScoreValue)
    )

    private fun buildLayout(model: SportEventHockeyModel) = PelriNiaTileViewHolder.Layout(
        awayCompetitor = buildAwayCompetitor(model.awayTeam),
        homeCompetitor = buildHomeCompetitor(model.homeTeam),
        isLiveEvent = isLive(model),
        scoreExplanation = buildScoreExplanation(model),
        status = buildStatus(model),
        tournamentName = model.name
    )

    private fun buildScoreExplanation(model: SportEventHockeyModel) = PelriNiaTileViewHolder.Layout.ScoreExplanation(
        isVisible = isScoreExplanationVisible(getScoreText(model)),
        text = getScoreText(model)
    )

    private fun buildStatus(model: SportEventHockeyModel) = PelriNiaTileViewHolder.Layout.Status(
        isVisible = isStatusVisible(isLive(model), getStatusText(model)),
        text = getStatusText(model)
    )

    private fun getScoreText(model: SportEventHockeyModel) = model.score
        ?.scoreExplanation

    /**
     * A missing resource string becomes empty, which isStatusVisible treats as blank, so the
     * status row is hidden.
     */
    private fun getString(resId: Int) = resourcesProvider.getString(resId).orEmpty()

    /**
     * let runs on the possibly null string, so a null score still yields a Score, with null text
     * and isVisible false. Example: a score of 2 on a live event gives text "2", visible. The same
     * 2 on a not-started, non-live event stays hidden.
     */
    fun buildScore(isFinishedEvent: Boolean, isLiveEvent: Boolean, score: Int?) = score?.toString().let { text ->
        PelriNiaTileViewHolder.Layout.Score(
            isVisible = isScoreVisible(isFinishedEvent, isLiveEvent, text),
            text = text
        )
    }

    fun getPrimaryScoreValue(score: SportEventHockeyModel.Score) = score.away

    fun getSecondaryScoreValue(score: SportEventHockeyModel.Score) = score.home

    // Scheduled date before the event starts, a "finished" label once it has a later status
    fun getStatusText(model: SportEventHockeyModel) = when {
        model.status == SportEventHockeyModel.HockeyStatus.NOT_STARTED -> sportEventDateModelFormatter.formatDateModel(model.scheduledAt)
        model.status != null -> getString(R.string.sport_status_finished)
        else -> null
    }

    /**
     * A null or blank logo path short-circuits to null instead of building a URL. The holder then
     * passes that null to loadImage together with the placeholder drawable.
     */
    fun getTeamLogoUrl(team: SportEventHockeyModel.Team) = team.logoPath
        .takeUnless { it.isNullOrBlank() }
        ?.let(imageUrlProvider::buildBaseUrl)
        ?.toString()

    fun isFinished(model: SportEventHockeyModel) = model.isFinished

    fun isLive(model: SportEventHockeyModel) = model.isLive

    fun isScoreExplanationVisible(text: String?) = !text.isNullOrBlank()

    fun isScoreVisible(isFinishedEvent: Boolean, isLiveEvent: Boolean, text: String?) =
        (isFinishedEvent || isLiveEvent) && !text.isNullOrBlank()

    /**
     * Any non-null status other than NOT_STARTED produces the finished label, so this check hides
     * the status row while isLive is true.
     */
    fun isStatusVisible(isLiveEvent: Boolean, text: String?) = !isLiveEvent && !text.isNullOrBlank()

    fun emitClickEvent() {
        PelriNiaTileClickEvent(sport.eventId, sport.sport).also(pelriNiaTileEventSubject::onNext)
    }
}
