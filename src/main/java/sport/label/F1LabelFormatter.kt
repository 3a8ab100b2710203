/*
 * Builds Formula 1 status text: qualifying shows the race type name with current and total rounds,
 * while races and sprint races show a localized lap-count string.
 */
package sport.label

import app.extensions.orZero
import app.resources.ResourceProvider
import app.sport.data.SportEventF1Model
import ch.blick.news.fr.R

internal class F1LabelFormatter(
    private val resourcesProvider: ResourceProvider,
    private val sportEventDateModelFormatter: DateModelFormatter,
) {

    private fun formatQualifyingStatus(model: SportEventF1Model): String {
        // Missing numbers become 0, so current null, total 3 and raceTypeName "Qualifying" give
        // "Qualifying 0/3".
        val current = model.qualificationCurrentRound.orZero()
        val total = model.qualificationRounds.orZero()
        return "${model.raceTypeName} $current/$total"
    }

    fun formatRaceLapCount(model: SportEventF1Model): String {
        val lapCompleted = model.lapsCompleted.orZero()
        val totalLaps = model.laps.orZero()
        return resourcesProvider.getString(R.string.sport_f1_race_lap_count, lapCompleted, totalLaps)
    }

    /**
     * As a when expression with no else, every session type must be listed, so a new one needs a
     * branch here.
     */
    fun formatStatus(model: SportEventF1Model): String = when (model.type) {
        SportEventF1Model.SessionType.QUALIFYING -> formatQualifyingStatus(model)
        SportEventF1Model.SessionType.RACE -> formatRaceLapCount(model)
        SportEventF1Model.SessionType.SPRINT_RACE -> formatRaceLapCount(model)
    }
}
