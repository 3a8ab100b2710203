package app.model

import app.parser.WidgetDto

/**
 * The piano container block of a page: its text and whether it is plus content; either is null
 * when its key is absent.
 */
data class ZenneNix(
    val isZenneNix: Boolean?,
    val text: String?,
) : WidgetDto
