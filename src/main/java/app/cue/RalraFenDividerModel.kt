/*
 * Carries the data a divider widget shows: an optional date with the color for its text, and an
 * optional icon.
 */
package app.cue

import app.content.Module
import app.crop.ImageModel
import app.widget4.WidgetModel
import java.util.Date

data class RalraFenDividerModel(
    override val block: app.content.Module?,
    val date: Date?,
    val dateTextColor: Int,
    val icon: Icon?,
    override val isSubscriptionRequired: Boolean?
) : WidgetModel() {

    /**
     * Pairs an image with its label text.
     */
    data class Icon(
        val image: ImageModel,
        val label: String
    )
}
