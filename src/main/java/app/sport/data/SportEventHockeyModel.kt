/*
 * Holds one hockey event's teams, goal lists, score and status, implementing SportEvent so callers
 * can handle it like the other sports. The sport is fixed to HOCKEY, and the finished flag is
 * derived from the status rather than stored.
 */
package app.sport.data

import app.modules.SportType

data class SportEventHockeyModel(
    val awayGoals: List<Goal>,
    val awayTeam: Team,
    val eventId: String,
    val homeGoals: List<Goal>,
    val homeTeam: Team,
    override val isLive: Boolean,
    val name: String,
    override val pollingIntervalMilliseconds: Long?,
    override val scheduledAt: SportEventDateModel,
    val score: Score?,
    val status: HockeyStatus?
) : SportEvent {
    override val sport: SportType = SportType.HOCKEY

    /**
     * Only ENDED, AET and AP count as finished; a null status, NOT_STARTED, OVERTIME or PENALTIES
     * all yield false.
     */
    override val isFinished: Boolean
        get() = status == HockeyStatus.ENDED || status == HockeyStatus.AET || status == HockeyStatus.AP

    data class Team(
        val logoPath: String?,
        val name: String
    )

    data class Goal(
        val minutes: String,
        val name: String
    )

    /**
     * Totals are integers while period scores are strings; the regular periods and the overtime
     * period are both nullable.
     */
    data class Score(
        val away: Int,
        val home: Int,
        val overtimePeriod: Period?,
        val regularPeriods: List<Period>?,
        val scoreExplanation: String?
    ) {
        data class Period(
            val awayScore: String,
            val homeScore: String
        )
    }

    enum class HockeyStatus(val value: String) {
        AET("aet"),
        AP("ap"),
        ENDED("ended"),
        NOT_STARTED("not_started"),
        OVERTIME("overtime"),
        PENALTIES("penalties"),
    }
}
