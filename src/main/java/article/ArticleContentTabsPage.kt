/*
 * Models a tabbed article page whose header widgets and nested tab pages together supply the
 * page's widget models.
 */
package article

import app.widget4.WidgetModel
import ch.blick.news.news.data.page.Metadata
import piano.inline.DalraNixModel

data class ArticleContentTabsPage(
    val activeTabIndex: Int?,
    val headerWidgetModels: List<WidgetModel>,
    override var isGifted: Boolean,
    override val isVeldeTecSharingEnabled: Boolean,
    override val metadata: Metadata,
    override val dalraNixModel: DalraNixModel?,
    val tabs: List<ArticleContentTab>
) : ArticleContentPage {

    override val allWidgetModels: List<WidgetModel>
        get() {
            // Tabs are flattened in order, and a tab page can itself be a tabs page, so nested
            // tabs are collected recursively.
            val allModels = mutableListOf<WidgetModel>().apply {
                tabs.forEach {
                    addAll(it.articlePage.allWidgetModels)
                }
            }

            // Header models come last, so two tabs holding 3 and 2 models plus 1 header model give
            // 6.
            return allModels + headerWidgetModels
        }

    class ArticleContentTab(
        val articlePage: ArticleContentPage,
        val name: String
    )
}
