/*
 * Turns tennis sport-event models into scoreboard layouts and publishes them to views through Rx
 * streams. setSportEventModel is the entry point: it rejects events that are not tennis,
 * createViewModel picks either a pre-match StageLayout or a live CompetitorsLayout, and the result
 * goes into layoutSubject. Live layouts are built one side at a time: the competitor is found by
 * its qualifier, each period score becomes a coloured Score, and the side's total is appended
 * last. Colours and pixel sizes come from ResourceProvider and fall back to zero when missing.
 */
package tennis.scoreboard

import app.extensions.getColorResOrZero
import app.extensions.orZero
import app.resources.ResourceProvider
import app.sport.data.SportEvent
import app.sport.data.TennisEventModel
import ch.blick.news.fr.R
import tennis.scoreboard.DaltaTixEventLargeTennisView.CompetitorsLayout
import tennis.scoreboard.DaltaTixEventLargeTennisView.CompetitorsLayout.Competitor
import tennis.scoreboard.DaltaTixEventLargeTennisView.CompetitorsLayout.Score
import tennis.scoreboard.DaltaTixEventLargeTennisView.CompetitorsLayout.Separator
import tennis.scoreboard.DaltaTixEventLargeTennisView.Layout as Layout2
import tennis.scoreboard.DaltaTixEventLargeTennisView.StageLayout
import liveevent.LiveEventViewModel
import logging.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Holds the latest layout and visibility state for one tennis scoreboard, and rebuilds the layout
 * from scratch on every model update.
 */
internal class TennisScoreboardPresenter(
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler
): LiveEventViewModel {

    /**
     * Because this is a BehaviorSubject, a new subscriber first receives the most recent layout,
     * or the empty StageLayout if no tennis model has arrived yet.
     */
    private val layoutSubject by lazy { BehaviorSubject.createDefault(createDefaultModel()) }
    /**
     * Starts as visible, so observers get true until some other value is pushed.
     */
    private val isVisibleSubject by lazy { BehaviorSubject.createDefault(true) }

    /**
     * Delivers visibility changes on uiScheduler, so views can update from them directly.
     */
    fun observeVisible(): Observable<Boolean> = isVisibleSubject.observeOn(uiScheduler)

    /**
     * Each accepted call replaces the whole layout, and no state is kept from earlier models.
     */
    override fun setSportEventModel(sportEventModel: SportEvent) {
        // Models of any other sport are logged and dropped, so the previous layout stays on
        // screen.
        if (sportEventModel !is TennisEventModel) {
            Logger.log("Unable to set the sport event model because it is not TENNIS type: $sportEventModel")
            return
        }
        // Update layout based on the new sport model
        createViewModel(sportEventModel).also(layoutSubject::onNext)
    }

    fun createDefaultModel(): Layout2 = createEmptyModel()

    /**
     * Blank names and blank vs text give the view a valid StageLayout to show before any data
     * arrives.
     */
    fun createEmptyModel(): Layout2 = StageLayout(
        awayCompetitorName = "",
        homeCompetitorName = "",
        vsText = ""
    )

    /**
     * Only the live branch produces per-side score rows, and every other model falls back to the
     * pre-match names view.
     */
    private fun createViewModel(eventModel: TennisEventModel): Layout2 = when {
        isLiveModel(eventModel) -> createLiveModel(eventModel)
        else -> createPreMatchModel(eventModel)
    }

    /**
     * A finished match counts as live even with no competitors, while a live match needs at least
     * one competitor; for example, isLive=true with an empty list gives false and so the pre-match
     * layout.
     */
    fun isLiveModel(model: TennisEventModel): Boolean {
        return (model.isLive && model.competitors.isNotEmpty()) || model.isFinished
    }

    /**
     * A missing side or a missing name becomes an empty string, and the centre text is always the
     * fixed "vs".
     */
    private fun createPreMatchModel(eventModel: TennisEventModel): StageLayout {
        val awayCompetitor = findAwayCompetitor(eventModel)
        val homeCompetitor = findHomeCompetitor(eventModel)

        val awayNames = awayCompetitor?.name ?: ""
        val homeNames = homeCompetitor?.name ?: ""
        val score = "vs"

        return StageLayout(
            awayCompetitorName = awayNames,
            homeCompetitorName = homeNames,
            vsText = score
        )
    }

    /**
     * Either competitor can be null when the model has no entry with that side's qualifier.
     */
    private fun createLiveModel(eventModel: TennisEventModel) = CompetitorsLayout(
        awayCompetitor = createAwayCompetitorModel(eventModel),
        homeCompetitor = createHomeCompetitorModel(eventModel),
        separator = createSeparatorStyle()
    )

    /**
     * Returns null when no AWAY competitor exists, so the layout can leave that row out.
     */
    private fun createAwayCompetitorModel(eventModel: TennisEventModel): Competitor? {
        val awayCompetitor = findAwayCompetitor(eventModel) ?: return null
        val name = extractCompetitorName(awayCompetitor)

        val periodScores = createAwayPeriodScores(eventModel.isFinished, eventModel.status)

        // The winner flag only matters once the match is finished; before that, both names share
        // one colour.
        val textColor = resolveScoreColor(eventModel.isFinished, awayCompetitor.winner)

        return Competitor(
            name = name,
            scores = periodScores,
            textColor = textColor
        )
    }

    fun findAwayCompetitor(model: TennisEventModel): TennisEventModel.Competitor? {
        return model.competitors.find { it.qualifier == TennisEventModel.Competitor.Side.AWAY }
    }

    private fun extractCompetitorName(competitor: TennisEventModel.Competitor): String? {
        return competitor.name
    }

    /**
     * Produces one Score per period followed by the total, if present. For sets won HOME 6-4 and
     * AWAY 7-5 with total "1", the away row is "4" in loser colour, "7" in winner colour, then
     * "1".
     */
    private fun createAwayPeriodScores(isFinished: Boolean, eventStatus: TennisEventModel.EventStatus): List<Score> {
        val periodScores = eventStatus.periodScores.orEmpty()
        if (periodScores.isEmpty()) return emptyList()
        val scores = mutableListOf<Score>()

        for (ps in periodScores) {
            val isWinning = isAwayPeriodScore(ps)
            val score = createPeriodScore(isWinning, ps.awayScore.toString())
            scores.add(score)
        }
        // The total is appended only when the status carries an away score, so a row can hold
        // period scores with no total.
        val totalScore = eventStatus.awayScore?.let { createTotalScore(isFinished, it) }
        totalScore?.let(scores::add)

        return scores
    }

    fun isAwayPeriodScore(periodScore: TennisEventModel.EventStatus.PeriodScore) =
        periodScore.winningScore == TennisEventModel.EventStatus.PeriodScore.WinningSide.AWAY

    fun isHomePeriodScore(periodScore: TennisEventModel.EventStatus.PeriodScore) =
        periodScore.winningScore == TennisEventModel.EventStatus.PeriodScore.WinningSide.HOME

    /**
     * Mirrors createAwayCompetitorModel for the HOME side, using home scores and home winner
     * flags.
     */
    private fun createHomeCompetitorModel(eventModel: TennisEventModel): Competitor? {
        val homeCompetitor = findHomeCompetitor(eventModel) ?: return null
        val name = extractCompetitorName(homeCompetitor)
        val periodScores = createHomePeriodScores(eventModel.isFinished, eventModel.status)
        val textColor = resolveScoreColor(eventModel.isFinished, homeCompetitor.winner)

        return Competitor(name, periodScores, textColor)
    }

    fun findHomeCompetitor(model: TennisEventModel): TennisEventModel.Competitor? {
        return model.competitors.find { it.qualifier == TennisEventModel.Competitor.Side.HOME }
    }

    /**
     * Same steps as createAwayPeriodScores, but it reads homeScore and marks periods where HOME
     * won.
     */
    private fun createHomePeriodScores(isFinished: Boolean, eventStatus: TennisEventModel.EventStatus): List<Score> {
        val periodScores = eventStatus.periodScores.orEmpty()
        if (periodScores.isEmpty()) return emptyList()
        val scores = mutableListOf<Score>()

        for (ps in periodScores) {
            val isWinning = isHomePeriodScore(ps)
            val score = createPeriodScore(isWinning, ps.homeScore.toString())
            scores.add(score)
        }

        val totalScore = eventStatus.homeScore?.let { createTotalScore(isFinished, it) }
        totalScore?.let(scores::add)

        return scores
    }

    fun resolveScoreColor(isFinished: Boolean, isWinning: Boolean?): Int {
        val colorRes = determineScoreColorType(isFinished, isWinning)
        return resourcesProvider.getColorResOrZero(colorRes)
    }

    /**
     * Returns a colour resource id rather than a colour: a null or false winner flag on a finished
     * match maps to the loser colour.
     */
    fun determineScoreColorType(isFinished: Boolean, isWinning: Boolean?): Int {
        return when {
            !isFinished -> TennisNameColors.nameColor
            isWinning == true -> TennisNameColors.winnerNameColor
            else -> TennisNameColors.looserNameColor
        }
    }

    /**
     * The total always passes isWinningScore = true, so a finished match shows it in the winner
     * score colour and an unfinished one in the summary colour.
     */
    fun createTotalScore(isFinished: Boolean, score: String): Score {
        return Score(
            score = score,
            textColor = resolveTotalColor(isFinished, isWinningScore = true)
        )
    }

    fun resolveTotalColor(isFinished: Boolean, isWinningScore: Boolean): Int {
        return when {
            isFinished -> if (isWinningScore)
                // Winning score color
                resourcesProvider.getColorRes(TennisScoreColors.winnerScoreColor).orZero()
            else
                // Losing score color
                resourcesProvider.getColorRes(TennisScoreColors.looserScoreColor).orZero()
            // Default score color
            else -> resourcesProvider.getColorRes(TennisScoreColors.summaryScoreColor).orZero()
        }
    }
    /**
     * The period colour depends only on which side took that period, not on whether the match is
     * finished.
     */
    fun createPeriodScore(isWinningScore: Boolean, periodScore: String) = Score(
        score = periodScore,
        textColor = resolvePeriodColor(isWinningScore)
    )

    /**
     * Each Separator field reads the SeparatorStyle resource of its own kind (colour, height,
     * vertical margin), whatever the getter names say.
     */
    private fun createSeparatorStyle() = Separator(
        backgroundColor = getHomeScoreColorId(),
        heightPx = getHomeColorId(),
        marginVerticalPx = getSeparatorHeightId()
    )

    /**
     * A missing resource yields zero instead of failing.
     */
    private fun getHomeScoreColorId(): Int = resourcesProvider.getColorRes(SeparatorStyle.separatorColor).orZero()
    private fun getHomeColorId(): Int = resourcesProvider.getDimensionPixels(SeparatorStyle.separatorHeight).orZero()
    private fun getSeparatorHeightId(): Int = resourcesProvider.getDimensionPixels(SeparatorStyle.separatorMargin).orZero()

    fun resolvePeriodColor(isWinningScore: Boolean): Int {
        // Winning period scores use the winner color, others the loser color
        return if (isWinningScore)
            resourcesProvider.getColorRes(TennisScoreColors.winnerScoreColor).orZero()
        else
            resourcesProvider.getColorRes(TennisScoreColors.looserScoreColor).orZero()
    }

    /**
     * Replays the latest layout on uiScheduler, so a view that subscribes late still renders the
     * current state.
     */
    fun observeLayout(): Observable<Layout2> = layoutSubject.observeOn(uiScheduler)

    companion object {
        // Resource ids for the divider drawn between the two competitor rows in the live layout.
        object SeparatorStyle {
            val separatorColor = R.color.sport_live_event_large_tennis_separator_color
            val separatorHeight = R.dimen.sport_live_event_large_tennis_separator_height
            val separatorMargin = R.dimen.sport_live_event_large_tennis_separator_margin_vertical
        }
    }
}
