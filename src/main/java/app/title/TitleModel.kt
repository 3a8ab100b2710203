/*
 * Widget data for a title block: its content module, whether a subscription is required, and its
 * feed filter type.
 */
package app.title

import app.content.Module
import app.modules.FeedFilter
import app.widget4.WidgetModel

data class TitleModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val type: FeedFilter,
) : WidgetModel()
