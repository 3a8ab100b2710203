package app.sport.data

import app.modules.SportType

data class SoccerEventModel(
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
    val status: MatchStatus?
) : SportEvent {
    override val sport: SportType = SportType.SOCCER

    override val isFinished: Boolean
        get() = status == MatchStatus.ENDED || status == MatchStatus.AET || status == MatchStatus.AP

    data class Team(
        val logoPath: String?,
        val name: String
    )

    data class Goal(
        val minutes: String,
        val name: String
    )

    /**
     * The *Penalties values hold the score after a shoot-out and the *BeforePenalties values the
     * score without it; hasPenalties tells which of the two is the final one.
     */
    data class Score(
        val aggregateIndicator: String?,
        val awayBeforePenalties: Int?,
        val awayFirstLeg: Int?,
        val awayPenalties: Int?,
        val extraTimeIndicator: String?,
        val hasFirstLeg: Boolean?,
        val hasPenalties: Boolean,
        val homeBeforePenalties: Int?,
        val homeFirstLeg: Int?,
        val homePenalties: Int?,
        val scoreExplanation: String?
    )

    /**
     * Each constant carries its wire string in value, as sent in "match_status".
     */
    enum class MatchStatus(val value: String) {
        AET("aet"),
        AP("ap"),
        ENDED("ended"),
        FIRST_HALF("1st_half"),
        HALFTIME("halftime"),
        LIVE("live"),
        NOT_STARTED("not_started"),
        OVERTIME("overtime"),
        PENALTIES("penalties"),
        SECOND_HALF("2nd_half"),
    }
}
