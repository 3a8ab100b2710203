/*
 * Carries one widget's data, all nullable: two title flags, a label with its link, and a list of
 * tiles.
 */
package galvolor

import app.image2.ImageDto
import app.parser.WidgetDto
import app.media.dto.LinkDto

data class GalvoLorDto(
        val hideTitle: Boolean?,
        val isSubscriptionRequired: Boolean?,
        val label: String?,
        val labelLinkDto: LinkDto?,
        val tileDtos: List<TileDto>?,
        val title: String?
) : WidgetDto {
    /**
     * One tile pairs an optional image, link and title.
     */
    data class TileDto(
            val imageDto: ImageDto?,
            val linkDto: LinkDto?,
            val title: String?
    )
}
