/*
 * A tennis match as the sport feed models it: its competitors, live flag, polling interval,
 * schedule and an EventStatus with the running game score, per-period scores and a status code.
 * isFinished comes only from the status code's isFinal flag, which is true for exactly four codes:
 * DEFAULTED, ENDED, RETIRED and WALKOVER.
 */
package app.sport.data

import app.modules.SportType

data class TennisEventModel(
    val competitors: List<Competitor>,
    val countryLogoPath: String?,
    val eventId: String,
    override val isLive: Boolean,
    val location: String?,
    val name: String,
    override val pollingIntervalMilliseconds: Long?,
    override val scheduledAt: SportEventDateModel,
    val status: EventStatus
) : SportEvent {
    /**
     * Declared in the body, not the constructor, so equals, hashCode and copy of a data class
     * leave it out.
     */
    override val sport: SportType = SportType.TENNIS

    /**
     * A null matchStatus gives null == true, which is false, so the match is not finished;
     * ABANDONED or CANCELLED also give false.
     */
    override val isFinished: Boolean
        get() = status.matchStatus?.isFinal == true

    data class Competitor(
        val countryLogoPath: String?,
        val winner: Boolean?,
        val name: String,
        val qualifier: Side,
        val seed: String?
    ) {
        /**
         * value holds each side's string form, e.g. AWAY is "away".
         */
        enum class Side(val value: String) {
            AWAY("away"),
            HOME("home"),
        }
    }

    /**
     * awayScore and homeScore are the running game score of the current set, as sent in
     * "game_state".
     */
    data class EventStatus(
        val awayScore: String?,
        val homeScore: String?,
        val matchStatus: StatusCode?,
        val periodScores: List<PeriodScore>?
    ) {
        /**
         * winningScore may be null, leaving the period without a marked winner.
         */
        data class PeriodScore(
            val awayScore: Int,
            val homeScore: Int,
            val number: Int,
            val winningScore: WinningSide?
        ) {
            enum class WinningSide(val value: String) {
                AWAY("away"),
                HOME("home"),
            }
        }

        /**
         * Each constant carries its wire string in value; isFinal marks the ones after which the
         * match is over.
         */
        enum class StatusCode(val value: String, val isFinal: Boolean = false) {
            ABANDONED("abandoned"),
            CANCELLED("cancelled"),
            DEFAULTED("defaulted", true),
            ENDED("ended", true),
            FIRST_SET("1st_set"),
            FIFTH_SET("5th_set"),
            FOURTH_SET("4th_set"),
            INTERRUPTED("interrupted"),
            MATCH_ABOUT_TO_START("match_about_to_start"),
            NOT_STARTED("not_started"),
            POSTPONED("postponed"),
            RETIRED("retired", true),
            SECOND_SET("2nd_set"),
            SUSPENDED("suspended"),
            THIRD_SET("3rd_set"),
            WALKOVER("walkover", true),
        }
    }
}
