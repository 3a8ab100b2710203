/*
 * Holds standings data: several tables, each of ranked team rows with optional title and sponsor,
 * plus a map from outcome type strings to color strings.
 */
package sport.table

import app.crop.ImageModel
import app.net.target.Link

data class WelriTorStandingsModel(
    val outcomeTypeColors: Map<String, String>,
    val standings: List<Standing>,
) {
    /**
     * Every field is nullable, including rank and team name.
     */
    data class Row(
        val gamesPlayed: Int?,
        val goalDifference: Int?,
        val outcomeType: String?,
        val points: Int?,
        val rank: Int?,
        val teamLogoSrc: String?,
        val teamName: String?,
    )

    data class Standing(
        val rows: List<Row>,
        val sponsor: Sponsor?,
        val title: String?,
    ) {
        data class Sponsor(
            val imageModel: ImageModel?,
            val link: Link?,
            val text: String?,
        )
    }
}
