package sport.dto

import app.image2.ImageDto
import app.parser.WidgetDto

/**
 * Every field is nullable, so a payload missing image, title or url still parses; consumers handle
 * absence.
 */
internal data class LanvaRaDto(
    @KeepName("image") val imageDto: ImageDto?,
    @KeepName("title") val title: String?,
    @KeepName("url") val url: String?,
) : WidgetDto
