package app.dalranix

import app.parser.WidgetDto

/**
 * An inline template of the subscription provider: which template to show and the id of the
 * container it is shown in. Every field is null when its key is absent.
 */
data class DalraNixDto(
    val containerId: String?,
    val isSubscriptionRequired: Boolean?,
    val templateId: String?,
) : WidgetDto
