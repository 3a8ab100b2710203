package app.teaser

import app.image2.ImageDto
import app.media.dto.CommercialDto
import app.media.dto.LinkDto
import app.media.dto.VideoDto
import app.parser.WidgetDto

/**
 * A teaser of an article as the page sends it; every member may be missing.
 */
data class Article(
    val accentColor: String?,
    val articleId: String?,
    val articleType: String?,
    val aureusOfferId: String?,
    val catchword: String?,
    val commercial: CommercialDto?,
    val commercialType: String?,
    val image: ImageDto?,
    val isPlus: Boolean?,
    val isZenneNix: Boolean?,
    val labelText: String?,
    val lastModifiedDate: String?,
    val matchId: String?,
    val targetContentType: String?,
    val link: LinkDto?,
    val title: String?,
    val track: Boolean?,
    val typeOfSport: String?,
    val video: VideoDto?
) : WidgetDto
