package zennenix

import app.parser.WidgetDto

/**
 * The tags block of a recipe: its tags and whether it is plus content; either is null when its
 * key is absent.
 */
data class ZenneNixTags(
    val isZenneNix: Boolean?,
    val tags: List<String>?,
) : WidgetDto
