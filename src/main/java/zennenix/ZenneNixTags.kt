package zennenix

import app.parser.WidgetDto

/**
 * The tags block of a recipe: its tags and whether it is plus content; either is null when its
 * key is absent.
 */
data class ZenneNixTags(
    val isZenneNix: Boolean?,
    val tags: List<String>?,
) : WidgetDto {
    /** The plus-content flag, which marks the widget as requiring a subscription. */
    val isSubscriptionRequired: Boolean? get() = isZenneNix
}
