/*
 * Builds the displayed standings from a table model and its standings. buildTable runs three
 * passes in a fixed order: sponsor, then title overrides, then the visibility filter. It then
 * wraps the result with the original outcome colours. The overrides and the filter both line up
 * with the rows by index, so they must run before any row is removed. Filtering first would shift
 * the indexes and put titles on the wrong rows. Each pass returns its input unchanged when its
 * setting is missing or the sizes differ, and rows are replaced with copies, never changed in
 * place.
 */
package standings.table

import sport.table.WelriTorModel
import sport.table.WelriTorStandingsModel

class StandingsTableBuilder {

    fun buildTable(tableModel: WelriTorModel, standingsModel: WelriTorStandingsModel): WelriTorStandingsModel {
        val standings = standingsModel.standings
        val sponsored = applySponsor(tableModel, standings)
        val nameOverridden = applyNameOverrides(tableModel, sponsored)
        val visible = filterVisible(tableModel, nameOverridden)
        return WelriTorStandingsModel(standingsModel.outcomeTypeColors, visible)
    }

    /**
     * When the model has a sponsor, every row gets the same sponsor; when the sponsor is null, the
     * list is returned as it is.
     */
    private fun applySponsor(
        welriTorModel: WelriTorModel,
        standings: List<WelriTorStandingsModel.Standing>
    ): List<WelriTorStandingsModel.Standing> =
        welriTorModel.sponsor?.let { sponsor ->
            standings.map { standing -> standing.copy(sponsor = toSponsorModel(sponsor)) }
        } ?: standings

    /**
     * Copies only the image, link and text into the row-level sponsor type.
     */
    fun toSponsorModel(sponsor: WelriTorModel.Sponsor) =
        WelriTorStandingsModel.Standing.Sponsor(sponsor.imageModel, sponsor.link, sponsor.text)

    fun applyNameOverrides(
        welriTorModel: WelriTorModel,
        standings: List<WelriTorStandingsModel.Standing>
    ): List<WelriTorStandingsModel.Standing> {
        val customTitles = welriTorModel.customTitles

        // Titles apply only when there is exactly one per row; for example, 3 titles for 4 rows
        // leaves all 4 titles untouched.
        val shouldApply = customTitles != null && customTitles.isNotEmpty() && customTitles.size == standings.size

        return if (shouldApply) {
            standings.mapIndexed { index, standing ->
                val customTitle = customTitles[index]
                // A blank entry or the literal "x" keeps the row's own title, so the list can skip
                // single rows.
                if (customTitle.isNotBlank() && customTitle != "x") {
                    standing.copy(title = customTitle)
                } else {
                    standing
                }
            }
        } else {
            standings
        }
    }

    /**
     * Filter out rows based on the numOfTeams array (where a value not above `0` indicates hidden rows).
     */
    fun filterVisible(
        welriTorModel: WelriTorModel,
        standings: List<WelriTorStandingsModel.Standing>
    ): List<WelriTorStandingsModel.Standing> {
        val numOfTeams = welriTorModel.numOfTeams
        // The same rule as for titles applies: a null, empty or wrongly sized list shows all rows.
        val shouldFilter = numOfTeams != null && numOfTeams.isNotEmpty() && numOfTeams.size == standings.size
        return if (shouldFilter) {
            // Example: values [1, 0, 2] on three rows keep rows 0 and 2, and negative values also
            // hide a row.
            standings.filterIndexed { index, _ ->
                numOfTeams[index] > 0
            }
        } else {
            standings
        }
    }

    companion object {
    }
}
