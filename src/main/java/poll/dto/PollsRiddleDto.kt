package poll.dto

import app.parser.WidgetDto

/** A poll or quiz embed: its id, the page to embed and who may take part. */
data class PollsRiddleDto(
    val id: String?,
    val loginRequired: Boolean?,
    val subscriptionRequired: Boolean?,
    val url: String?,
) : WidgetDto
