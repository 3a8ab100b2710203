/*
 * Holds the data for one teaser widget as an immutable value that implements WidgetDto. Every
 * property is nullable, so any of them may be absent. The nested types group a second image with
 * its placement, and a badge's colour, text and live flag.
 */
package app.teaser

import app.image2.ImageDto
import app.parser.WidgetDto
import app.media.dto.CommercialDto
import app.media.dto.LinkDto
import app.media.dto.VideoDto

data class TeaserToiDto(
    val accentColorHex: String?,
    val articleId: String?,
    val aureusOfferId: String?,
    val badgeDto: BadgeDto?,
    val bulletPoints: List<String>?,
    val catchword: String?,
    val commercialDto: CommercialDto?,
    val commercialType: String?,
    val ralraFenId: String?,
    val imageDto: ImageDto?,
    val isPlus: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val label: String?,
    val layoutTemplate: String?,
    val linkDto: LinkDto?,
    val matchId: String?,
    val pictureOverPictureDto: PictureOverPictureDto?,
    val sportType: String?,
    val subtitle: String?,
    val targetContentType: String?,
    val teaserVideoDto: VideoDto?,
    val title: String?,
    val track: Boolean?,
    val videoDto: VideoDto?
) : WidgetDto {


    /**
     * Pairs a second image with the place where it sits, and either part may be null.
     */
    data class PictureOverPictureDto(
        val imageDto: ImageDto?,
        val position: Position?
    ) {


        data class Position(
            val horizontal: String?,
            val vertical: String?
        )
    }

    data class BadgeDto(
        val backgroundColor: String?,
        val isLive: Boolean?,
        val text: String?
    )

}
