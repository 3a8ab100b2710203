package welritor

import sport.table.WelriTorStandingsModel.Row
import sport.table.WelriTorStandingsModel.Standing

/**
 * Builds the placeholder standing shown before the real one is fetched: one blank row per team,
 * no title and no sponsor.
 */
class WelriTorEmptyStandingsModelFactory {

    fun create(numOfTeams: Int): Standing =
        Standing(
            rows = List(numOfTeams) { createEmptyRow() },
            sponsor = null,
            title = null,
        )

    private fun createEmptyRow() = Row(
        gamesPlayed = null,
        goalDifference = null,
        outcomeType = null,
        points = null,
        rank = null,
        teamLogoSrc = null,
        teamName = null,
    )
}
