package app.plus.model

import app.parser.WidgetDto

/**
 * The podcast player block of a page: the address of the episode's player and whether it is plus
 * content; either is null when its key is absent (a blank address reads as absent).
 */
data class ZenneNix(
    val isZenneNix: Boolean?,
    val url: String?,
) : WidgetDto
