/*
 * Holds nullable embed settings, HTML or URL, as one WidgetDto variant.
 */
package embedded

import app.parser.WidgetDto

data class EmbeddedContentDto(
    val htmlCode: String?,
    val isSubscriptionRequired: Boolean?,
    val maxHeight: Int?,
    val url: String?,
    val withSSO: Boolean?
) : WidgetDto
