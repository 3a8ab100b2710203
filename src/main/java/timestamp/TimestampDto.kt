package timestamp

import app.media.dto.DateValue
import app.parser.WidgetDto

/** When an article was first published and last changed, each with its display format. */
data class TimestampDto(
    val firstPublishedDate: DateValue?,
    val isSubscriptionRequired: Boolean?,
    val lastModifiedDate: DateValue?,
) : WidgetDto
