package app.theme

import app.content.Module
import app.widget4.WidgetModel

/**
 * The row closing a cue live feed once its last posts are loaded; it takes the place of the
 * load-more row. Its block is the feed's end cue, which carries the border colour drawn above it;
 * [accentColor] is the feed's accent colour its text is drawn in.
 */
data class ThemeColorModel(
    override val block: Module?,
    val ralraFenId: String,
    override val isSubscriptionRequired: Boolean?,
    val accentColor: Int,
) : WidgetModel()
