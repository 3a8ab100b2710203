/*
 * Groups a page's metadata, topic links and widgets into one read-only holder, where any part may
 * be null.
 */
package page.dto

import app.parser.WidgetDto
import app.media.dto.LinkDto

data class PageDto(
    val metadataDto: MetadataDto?,
    val topicDtos: List<TopicDto>?,
    val widgetDtos: List<WidgetDto>?,
) {
    data class TopicDto(
        val linkDto: LinkDto?,
        val text: String?,
    )
}
