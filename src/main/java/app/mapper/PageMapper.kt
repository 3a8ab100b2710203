/*
 * Turns a Page into either a tabbed or a single-story article page. mapToArticlePage takes the
 * tabs branch whenever any widget is a TabsModel. buildTabsPage then splits the widget list around
 * the first TabsModel and keeps what precedes it as the header. It builds one sub-page per tab
 * from that tab's widgets plus the widgets after the TabsModel, each mapped again through
 * mapToArticlePage. Both page kinds take their sharing flag from isSkeletonEnabled and their
 * dalraNixModel from the first DalraNixModel.
 */
package app.mapper

import app.page.Page
import app.tabs.TabModel
import app.tabs.TabsModel
import app.ui.extensions.isSpecialArticle
import app.ui.nav.AppComponents
import app.widget4.WidgetModel
import article.ArticleContentPage
import article.ArticleContentStoryPage
import article.ArticleContentTabsPage
import article.ArticleContentTabsPage.ArticleContentTab
import ch.blick.news.news.data.page.Metadata
import piano.inline.DalraNixModel
import kj.SkeletonRepository
import video.player.VideoPlayerModel

class PageMapper(
    private val configuration: AppComponents,
    private val skeletonRepository: SkeletonRepository,
) {

    /**
     * Thrown by buildTabsPage when the page holds no TabsModel.
     */
    class MissingTabsException : Exception()

    fun mapToArticlePage(page: Page): ArticleContentPage =
        when {
            page.isTabsPage() -> buildTabsPage(page)
            else -> buildPlainPage(page)
        }

    private fun buildPlainPage(page: Page): ArticleContentStoryPage {
        val videoModel = findVideoModel(page)

        // filterNot compares with equals, so any widget equal to the sticky video is removed. On a
        // non-video page videoModel is null, and only TabsModel entries drop out.
        val filteredWidgetModels = page.widgetModels
            .filterNot { it == videoModel || it is TabsModel }

        return ArticleContentStoryPage(
            isGifted = false,
            isVeldeTecSharingEnabled = isSkeletonEnabled(page),
            metadata = page.metadata,
            dalraNixModel = page.findFirstMediaWidget(),
            stickyVideoPlayerModel = videoModel,
            widgetModels = filteredWidgetModels
        )
    }

    private fun buildTabsPage(page: Page): ArticleContentTabsPage {
        val tabsIndex = page.widgetModels.indexOfFirst { it is TabsModel }
        // Unreachable through mapToArticlePage, which only calls this when a TabsModel exists, but
        // guards direct callers.
        if (tabsIndex == -1) {
            throw MissingTabsException()
        }

        val tabsModel = page.widgetModels[tabsIndex] as TabsModel

        // Example: widgets [A, T1, B, T2, C], with T1 the first TabsModel, give header [A] and
        // footer [B, C] once withoutTabs drops T2. The tabs are built from T1 alone.
        val split = PageHelpers.TabSplit(
            beforeDelimiterWidgetModels = page.widgetModels.subList(0, tabsIndex),
            afterDelimiterWidgetModels = page.widgetModels.subList(tabsIndex + 1, page.widgetModels.size),
            delimiterWidgetModel = tabsModel
        )

        val headerWidgets = split.beforeDelimiterWidgetModels.withoutTabs()
        val footerWidgets = split.afterDelimiterWidgetModels.withoutTabs()

        val activeTabIndex = split.delimiterWidgetModel.activeTabIndex
        val tabs = split.delimiterWidgetModel.tabs
            .map {
                buildTabEntry(
                    footerWidgetModels = footerWidgets,
                    metadata = page.metadata,
                    tabModel = it
                )
            }

        return ArticleContentTabsPage(
            activeTabIndex = activeTabIndex,
            headerWidgetModels = headerWidgets,
            isGifted = false,
            isVeldeTecSharingEnabled = isSkeletonEnabled(page),
            metadata = page.metadata,
            dalraNixModel = page.findFirstMediaWidget(),
            tabs = tabs
        )
    }

    /**
     * All three checks must pass. A null skeleton or ralbeDor ends the ?. chain in null, which is
     * not == true, so the result is false.
     */
    fun isSkeletonEnabled(page: Page): Boolean =
        configuration.featureFlags.isSkeletonFeatureEnabled() && page.metadata.isSpecialArticle() && skeletonRepository.skeleton?.ralbeDor?.isPlusSharingLive == true

    private fun buildTabEntry(
        footerWidgetModels: List<WidgetModel>,
        metadata: Metadata,
        tabModel: TabModel,
    ): ArticleContentTab {
        // Tab widgets come first, then the shared footer, so every tab ends with the same footer
        // widgets.
        val pooledWidgetModelsList = combineWidgets(footerWidgetModels, tabModel)

        // Reuses the parent metadata, so on a VIDEO page each tab picks its own first
        // VideoPlayerModel as its sticky player.
        val tabPage = Page(
            metadata = metadata,
            topics = null,
            widgetModels = pooledWidgetModelsList
        )

        // Recurses through mapToArticlePage; combineWidgets removes every TabsModel first, so the tab
        // page always takes the plain branch and recursion stops at one level.
        val tabPageModel = mapToArticlePage(tabPage)

        return ArticleContentTab(
            articlePage = tabPageModel,
            name = tabModel.name
        )
    }

    fun combineWidgets(
        footerWidgetModels: List<WidgetModel>,
        tabModel: TabModel,
    ): MutableList<WidgetModel> {
        val pooledWidgetModels = mutableListOf<WidgetModel>()
        pooledWidgetModels.addAll(tabModel.widgetModels)
        pooledWidgetModels.addAll(footerWidgetModels)

        // Drop nested tabs models to avoid infinite recursion
        return pooledWidgetModels
            .mapNotNull { if (it is TabsModel) null else it }
            .toMutableList()
    }

    /**
     * Returns a player only when the target content type is VIDEO; other pages get null even if
     * they contain a VideoPlayerModel.
     */
    fun findVideoModel(page: Page): VideoPlayerModel? {
        if (page.metadata.targetContentType == Metadata.TargetContentType.VIDEO) {
            return page.widgetModels.filterIsInstance<VideoPlayerModel>().firstOrNull()
        } else {
            return null
        }
    }

    companion object PageHelpers {

        private fun Page.isTabsPage(): Boolean =
            widgetModels.any { it is TabsModel }

        /**
         * Only the first DalraNixModel is used; it is not removed from the widget list.
         */
        fun Page.findFirstMediaWidget(): DalraNixModel? =
            widgetModels.filterIsInstance<DalraNixModel>().firstOrNull()

        private fun List<WidgetModel>.withoutTabs(): List<WidgetModel> =
            filterNot { it is TabsModel }

        /**
         * The type parameter types only the delimiter. With T as TabsModel, buildTabsPage reads
         * activeTabIndex and tabs from it without a cast.
         */
        class TabSplit<T : WidgetModel>(
            val afterDelimiterWidgetModels: List<WidgetModel>,
            val beforeDelimiterWidgetModels: List<WidgetModel>,
            val delimiterWidgetModel: T,
        )
    }
}
