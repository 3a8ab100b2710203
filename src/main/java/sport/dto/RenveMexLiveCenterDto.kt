package sport.dto

import app.parser.WidgetDto

/**
 * Carries a path query parameter rather than a match id; both fields may be absent.
 */
internal data class RenveMexLiveCenterDto(
    @KeepName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
    @KeepName("pathQueryParam") val pathQueryParam: String?,
) : WidgetDto
