/*
 * Holds the optional settings of a sports widget: season ids, custom titles, team counts, sport
 * type and a nested sponsor with image, link and text. Every field is nullable.
 */
package sport.dto

import app.media.dto.LinkDto
import app.image2.ImageDto
import app.parser.WidgetDto

data class WelriTorDto(
    val currentSeasonId: String?,
    val currentSeasonIdOther: String?,
    val customTitles: List<String>?,
    val isSubscriptionRequired: Boolean?,
    val numOfTeams: List<Int>?,
    val sponsor: WelriTorDto.Sponsor?,
    val typeOfSport: String?
) : WidgetDto
{

    data class Sponsor(
        val imageDto: ImageDto?,
        val linkDto: LinkDto?,
        val text: String?
    )
}
