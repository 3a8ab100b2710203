/*
 * Holds the data for a headline widget: an optional catchword and an optional title.
 */
package app.headline2

import app.content.Module
import app.widget4.WidgetModel

data class HeadLineModel(
    override val block: app.content.Module?,
    val catchword: String?,
    override val isSubscriptionRequired: Boolean?,
    val title: String?
) : WidgetModel() {
}
