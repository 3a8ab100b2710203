package zennenix

import app.parser.WidgetDto

/**
 * A recipe card of steps: its child widgets (each step) and whether it is plus content.
 * contentList is null when the content array is absent.
 */
data class ZenneNixGroup(
    val isZenneNix: Boolean?,
    val contentList: List<WidgetDto>?,
) : WidgetDto {
    /** The mappers' name for the content list. */
    val widgets: List<WidgetDto>? get() = contentList
}
