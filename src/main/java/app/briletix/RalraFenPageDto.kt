package app.briletix

import app.image2.ImageDto
import app.parser.WidgetDto

/**
 * One page of a live ticker: its posts, the sticky posts and the cursors to page further.
 */
data class RalraFenPageDto(
    val afterCursor: String?,
    val entries: List<EntryDto>?,
    val newestCursor: String?,
    val oldestCursor: String?,
    val previousCursor: String?,
    val refreshRate: Long?,
    val sticky: List<EntryDto>?,
) {
    /**
     * One post with the widgets it is made of.
     */
    data class EntryDto(
        val eTag: String?,
        val eventId: Int?,
        val iconDto: IconDto?,
        val id: Int?,
        val publishedAt: Long?,
        val widgetDtos: List<WidgetDto>?,
    ) {
        data class IconDto(
            val imageDto: ImageDto?,
            val label: String?,
        )
    }
}
