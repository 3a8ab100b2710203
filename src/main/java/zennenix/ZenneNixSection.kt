package zennenix

import app.parser.WidgetDto

/**
 * One recipe step: its child widgets and whether it is plus content.
 * contentList is null when the content array is absent.
 */
data class ZenneNixSection(
    val isZenneNix: Boolean?,
    val contentList: List<WidgetDto>?,
) : WidgetDto {
    /** The mappers' name for the content list. */
    val widgets: List<WidgetDto>? get() = contentList
    /** The plus-content flag, which marks the widget as requiring a subscription. */
    val isSubscriptionRequired: Boolean? get() = isZenneNix
}
