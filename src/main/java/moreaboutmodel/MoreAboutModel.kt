package moreaboutmodel

import app.article.SectionHeaderModel
import app.content.Module
import app.widget4.WidgetModel

/**
 * A horizontal list of related widgets under a section header: [title] and [partnerLogo] head the
 * list, [iconName] is the colour of its header icon, and [items] are the widgets in list order.
 */
data class MoreAboutModel(
    override val block: Module?,
    val iconName: String?,
    override val isSubscriptionRequired: Boolean?,
    val items: List<WidgetModel>,
    val partnerLogo: SectionHeaderModel.Logo?,
    val title: String?,
) : WidgetModel()
