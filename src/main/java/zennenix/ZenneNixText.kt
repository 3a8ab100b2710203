package zennenix

import app.parser.WidgetDto

/**
 * The source text block of a recipe and whether it is plus content; either is null when its key
 * is absent.
 */
data class ZenneNixText(
    val isZenneNix: Boolean?,
    val text: String?,
) : WidgetDto {
    /** The plus-content flag, which marks the widget as requiring a subscription. */
    val isSubscriptionRequired: Boolean? get() = isZenneNix
}
