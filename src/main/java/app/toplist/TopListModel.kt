/*
 * Widget model for a top list with an optional title, article id, accent color hex and header
 * logo.
 */
package app.toplist

import app.article.SectionHeaderModel
import app.content.Module
import app.widget4.WidgetModel

data class TopListModel(
    val accentColorHex: String?,
    val articleId: String?,
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val sectionHeaderLogo: SectionHeaderModel.Logo?,
    val title: String?,
    val type: TopListType
) : WidgetModel() {

    /**
     * Non-null type that selects between the two list kinds.
     */
    enum class TopListType {
        MOST_COMMENTED,
        MOST_READ
    }
}
