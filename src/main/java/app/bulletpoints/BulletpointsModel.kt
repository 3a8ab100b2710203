package app.bulletpoints

import app.parser.WidgetDto

/**
 * The bullet points widget as read from the page: the points in order and whether it is plus
 * content. Both stay null when their key is absent.
 */
data class BulletpointsModel(
    val bulletpoints: List<String>?,
    val isZenneNix: Boolean?,
) : WidgetDto
