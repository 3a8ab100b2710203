/*
 * Converts one SoccerEventModel into the tile's Layout and reports taps. createLayout runs once,
 * on the first read of layout, and combines per-team competitors (logo URL, name, score), the live
 * flag, the status and the score explanation. Each score, status and explanation helper produces a
 * text together with its visibility flag. onClick pushes a PelriNiaTileClickEvent with the event
 * id and sport type into the subject passed to the constructor, and subscribers of that subject
 * handle the tap.
 */
package pelrinia

import androidx.annotation.StringRes
import app.event.sport.PelriNiaTileClickEvent
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.sport.data.SoccerEventModel
import app.sport.tile.PelriNiaTileViewModel
import ch.blick.news.fr.R
import io.reactivex.rxjava3.subjects.Subject
import sport.label.DateModelFormatter

internal class PelriNiaTileViewModelImpl(
    private val imageUrlProvider: ImageUrlBuilder,
    private val model: SoccerEventModel,
    private val resourcesProvider: ResourceProvider,
    private val sportEventDateModelFormatter: DateModelFormatter,
    private val pelriNiaTileEventSubject: Subject<Any>
) : PelriNiaTileViewModel {

    /**
     * Computed on first access, which is normally bind, and cached for this instance, so the
     * layout reflects the model as it was at that moment.
     */
    val layout: PelriNiaTileViewHolder.Layout by lazy {
        createLayout(model = model)
    }

    override val sport: SoccerEventModel
        get() = model

    /**
     * The team supplies only the logo and the name. The score is read from the whole event through
     * sport, which returns the same model.
     */
    private fun createAwayCompetitor(team: SoccerEventModel.Team): PelriNiaTileViewHolder.Layout.Competitor {
        return PelriNiaTileViewHolder.Layout.Competitor(
            logoUrl = getLogoUrl(team = team),
            name = team.name,
            score = createAwayScore(model = sport)
        )
    }

    /**
     * A null model.score yields a null score, which produces a null text and a hidden score view.
     */
    private fun createAwayScore(model: SoccerEventModel): PelriNiaTileViewHolder.Layout.Score {
        return createScore(
            isFinishedEvent = isFinished(model = model),
            isLiveEvent = isLive(model = model),
            score = model.score?.let { pickAwayScore(score = it) }
        )
    }

    private fun createHomeCompetitor(team: SoccerEventModel.Team): PelriNiaTileViewHolder.Layout.Competitor {
        return PelriNiaTileViewHolder.Layout.Competitor(
            logoUrl = getLogoUrl(team = team),
            name = team.name,
            score = createHomeScore(model = sport)
        )
    }

    private fun createHomeScore(model: SoccerEventModel): PelriNiaTileViewHolder.Layout.Score {
        return createScore(
            isFinishedEvent = isFinished(model = model),
            isLiveEvent = isLive(model = model),
            score = model.score?.let { pickHomeScore(score = it) }
        )
    }

    private fun createLayout(model: SoccerEventModel): PelriNiaTileViewHolder.Layout {
        return PelriNiaTileViewHolder.Layout(
            awayCompetitor = createAwayCompetitor(
                team = model.awayTeam
            ),
            homeCompetitor = createHomeCompetitor(
                team = model.homeTeam
            ),
            isLiveEvent = isLive(model = model),
            scoreExplanation = createScoreExplanation(model = model),
            status = createStatus(model = model),
            tournamentName = model.name
        )
    }

    /**
     * Visible only when the model's scoreExplanation is non-null and not blank.
     */
    private fun createScoreExplanation(model: SoccerEventModel): PelriNiaTileViewHolder.Layout.ScoreExplanation {
        return PelriNiaTileViewHolder.Layout.ScoreExplanation(
            isVisible = hasText(text = getScoreText(model = model)),
            text = getScoreText(model = model)
        )
    }

    private fun createStatus(model: SoccerEventModel): PelriNiaTileViewHolder.Layout.Status {
        return PelriNiaTileViewHolder.Layout.Status(
            isVisible = shouldShowStatus(isLiveEvent = isLive(model = model), text = getStatusText(model = model)),
            text = getStatusText(model = model)
        )
    }

    /**
     * A null resource string becomes "", which shouldShowStatus treats as blank, so the status
     * stays hidden.
     */
    private fun getString(@StringRes resId: Int): String {
        return resourcesProvider.getString(resId) ?: ""
    }

    /**
     * For example, a score of 2 on a finished event gives text "2", shown. A score of 0 on a
     * not-started event gives "0", hidden because the event is neither finished nor live.
     */
    fun createScore(
        isFinishedEvent: Boolean,
        isLiveEvent: Boolean,
        score: Int?
    ): PelriNiaTileViewHolder.Layout.Score {
        val text = score?.toString()
        return PelriNiaTileViewHolder.Layout.Score(
            isVisible = shouldShowScore(isFinishedEvent = isFinishedEvent, isLiveEvent = isLiveEvent, text = text),
            text = text
        )
    }

    /**
     * When hasPenalties is true, the penalties value replaces the before-penalties value. Either
     * value may be null, which hides the score.
     */
    fun pickAwayScore(score: SoccerEventModel.Score): Int? {
        return if (score.hasPenalties) {
            score.awayPenalties
        } else {
            score.awayBeforePenalties
        }
    }

    fun pickHomeScore(score: SoccerEventModel.Score): Int? {
        return if (score.hasPenalties) {
            score.homePenalties
        } else {
            score.homeBeforePenalties
        }
    }

    fun onClick() {
        pelriNiaTileEventSubject.onNext(
            PelriNiaTileClickEvent(
                eventId = sport.eventId,
                sportType = sport.sport
            )
        )
    }

    /**
     * A null or blank logoPath returns null without calling the URL builder.
     */
    fun getLogoUrl(team: SoccerEventModel.Team): String? {
        val imagePath = team.logoPath

        return if (imagePath.isNullOrBlank()) {
            null
        } else {
            imageUrlProvider.buildBaseUrl(path = imagePath).toString()
        }
    }

    fun getScoreText(model: SoccerEventModel): String? {
        return model.score?.scoreExplanation
    }

    /**
     * NOT_STARTED shows the formatted scheduled date, and a null status gives no text. Every other
     * status, including a live one, maps to the finished label; for live events the label is never
     * shown because shouldShowStatus hides it.
     */
    fun getStatusText(model: SoccerEventModel): String? =
        when (model.status) {
            SoccerEventModel.MatchStatus.NOT_STARTED -> {
                sportEventDateModelFormatter.formatDateModel(model.scheduledAt)
            }
            null -> {
                null
            }
            else -> getString(R.string.sport_status_finished)
        }

    fun isFinished(model: SoccerEventModel): Boolean {
        return model.isFinished
    }

    fun isLive(model: SoccerEventModel): Boolean {
        return model.isLive
    }

    fun hasText(text: String?): Boolean {
        return !text.isNullOrBlank()
    }

    fun shouldShowScore(
        isFinishedEvent: Boolean,
        isLiveEvent: Boolean,
        text: String?
    ): Boolean {
        // For example: live with "1" gives true; not started with "0" gives false; finished with
        // null gives false.
        return (isFinishedEvent || isLiveEvent) && !text.isNullOrBlank()
    }

    fun shouldShowStatus(
        isLiveEvent: Boolean,
        text: String?
    ): Boolean {
        // Live events hide the status text, because the holder shows its live indicator and live
        // text instead.
        return !isLiveEvent && !text.isNullOrBlank()
    }
}
