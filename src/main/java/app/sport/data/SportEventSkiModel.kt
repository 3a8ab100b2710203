/*
 * Holds one ski race with its discipline, status and per-run results, implementing SportEvent with
 * the sport fixed to SKI. Results are grouped by run, and each run lists its racers with position,
 * time and gap as text. The finished state comes only from the status enum.
 */
package app.sport.data

import app.modules.SportType

data class SportEventSkiModel(
    val countryLogoPath: String?,
    val eventId: String,
    val gender: String,
    val id: Long,
    override val isLive: Boolean,
    val name: String,
    override val pollingIntervalMilliseconds: Long?,
    val result: Result,
    override val scheduledAt: SportEventDateModel,
    val status: SkiStatus,
    val typeName: SkiDiscipline
) : SportEvent {
    override val sport: SportType = SportType.SKI

    /**
     * CANCELLED, PENDING, RUNNING and BETWEEN_RUNS all give false, so a cancelled race is not
     * reported as finished.
     */
    override val isFinished: Boolean
        get() = status == SkiStatus.FINISHED

    /**
     * resultList is nullable, so consumers must handle both a null list and an empty one.
     */
    data class Result(
        val resultList: List<ResultInfo>?
    ) {
        data class ResultInfo(
            val racers: List<Racer>,
            val run: Run
        ) {
           data class Racer(
                val countryLogoPath: String?,
                val name: String,
                val gap: String,
                val position: String?,
                val time: String
            )

            data class Run(
                val name: String
            )
        }
    }

    /**
     * Status values are capitalised codes with underscores, unlike the lowercase hockey status
     * codes.
     */
    enum class SkiStatus(val value: String) {
        BETWEEN_RUNS("Between_Runs"),
        CANCELLED("Cancelled"),
        FINISHED("Finished"),
        PENDING("Pending"),
        RUNNING("Running")
    }

    /**
     * Each discipline carries a French and a German display label; SLALOM and SUPER_G use the same
     * text in both.
     */
    enum class SkiDiscipline(val french: String, val german: String) {
        ABFAHRT("Descente", "Abfahrt"),
        CITY_EVENT("City Event", "City-Event"),
        KOMBINATION("Combiné par équipes", "Kombination"),
        PARALLEL_RTL("Slalom géant parallèle", "Parallel-RTL"),
        PARALLEL_SLALOM("Slalom parallèle", "Parallel-Slalom"),
        RIESENSLALOM("Slalom géant", "Riesenslalom"),
        SLALOM("Slalom", "Slalom"),
        SUPER_G("Super G", "Super G"),
        TEAMBEWERB("Compétition par équipe", "Teambewerb");

        companion object
    }
}
