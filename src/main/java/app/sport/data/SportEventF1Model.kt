/*
 * Describes one Formula 1 session as a SportEvent: its racers, lap and qualification progress,
 * substages, session type and status. The sport is fixed to FORMULA_1, and whether the event is
 * finished is derived from the status rather than stored. The nested Racer and SubStage types hold
 * per-driver results. Each enum constant carries a string value.
 */
package app.sport.data

import app.modules.SportType

data class SportEventF1Model(
    val racers: List<Racer>?,
    val countryLogoPath: String?,
    val eventId: String,
    override val isLive: Boolean,
    val laps: Int?,
    val lapsCompleted: Int?,
    val location: String?,
    val name: String,
    override val pollingIntervalMilliseconds: Long?,
    val qualificationCurrentRound: Int?,
    val qualificationRounds: Int?,
    val raceTypeName: String,
    override val scheduledAt: SportEventDateModel,
    val status: Status?,
    val subStages: List<SubStage>?,
    val type: SessionType,
) : SportEvent {
    override val sport: SportType = SportType.FORMULA_1
    /**
     * True only for COMPLETED, FINISHED or CLOSED; a null status, or any grid, running, safety car
     * or warm-up state, gives false.
     */
    override val isFinished: Boolean
        get() = when (status) {
            Status.COMPLETED, Status.FINISHED, Status.CLOSED -> true
            else -> false
        }

    data class Racer(
        val countryLogoPath: String?,
        val name: String,
        val position: Int?,
        val teamName: String?,
        val time: String?,
    )

    data class SubStage(
        val hasResults: Boolean?,
        private val isLive: Boolean,
        val racers: List<Racer>?,
    )

    enum class SessionType(val value: String) {
        QUALIFYING("qualifying"),
        RACE("race"),
        SPRINT_RACE("sprint_race");
    }

    enum class Status(val value: String) {
        CLOSED("Closed"),
        COMPLETED("Completed"),
        FINISHED("Finished"),
        IN_CLEAR_GRID("Grid must be cleared"),
        IN_GRID("In grid"),
        NOT_STARTED("Not started"),
        RUNNING("Running"),
        SAFETY_CAR("Safety car"),
        WARM_UP("Warmup");
    }
}
