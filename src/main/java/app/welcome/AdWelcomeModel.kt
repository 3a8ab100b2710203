/*
 * Holds what an ad widget needs: its native ad id, category, height and page type.
 */
package app.welcome

import app.content.Module
import app.widget4.WidgetModel

data class AdWelcomeModel(
    val adIdNative: String,
    override val block: app.content.Module?,
    val category: String,
    val height: Int,
    override val isSubscriptionRequired: Boolean?,
    val pageType: String
) : WidgetModel() {
}
