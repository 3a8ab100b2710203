package title.model

import app.parser.WidgetDto

/** The title of a numbered list (listicle) entry; null when its key is absent. */
data class GalveviaTitleDto(
    val isSubscriptionRequired: Boolean?,
    val title: String?,
) : WidgetDto
