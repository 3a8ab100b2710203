/*
 * Widget model of TabModel tabs and a nullable active index; the subscription flag defaults to
 * false.
 */
package app.tabs

import app.content.Module
import app.widget4.WidgetModel

data class TabsModel(
    override val block: Module?,
    val activeTabIndex: Int?,
    override val isSubscriptionRequired: Boolean? = false,
    val tabs: List<TabModel>
) : WidgetModel()
