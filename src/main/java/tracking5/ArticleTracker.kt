/*
 * Turns article screen actions into analytics calls, sending most of them through the
 * AnalyticsActions instance and shares through ShareAnalytics. trackArticleOpened is the main
 * entry point: it sets category params and sends two page events, which sendPageEvent builds from
 * the article Metadata and the path's query params. It then starts keep-alive with the cleaned
 * path segments and reports the page title and article info. After that, callers drive keep-alive
 * with resumeKeepAlive, pauseKeepAlive and stopKeepAlive. A null Metadata is accepted everywhere
 * and turns fields into null params, empty strings or false.
 */
package tracking5

import analytics.ShareAnalytics
import app.hero.UrlQueryParamsProvider
import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions
import app.ui.nav.AppComponents
import ch.blick.news.news.data.page.Metadata
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource

class ArticleTracker(
    private val solvaVoTracker: SolvaVoTracker,
    private val articleShareTracker: ShareAnalytics,
    private val configuration: AppComponents,
    private val queryParametersProvider: UrlQueryParamsProvider,
    private val tracker: AnalyticsActions,
) {
    fun trackTabClick(metadata: Metadata?, tabTitle: String) {
        // Tab clicks are sent as a layout_tabs event whose label is the tab title.
        tracker.onPianoEvent(
            FirebaseTrackingEvent(
                name = "layout_tabs",
                params = mutableMapOf(
                    "eventAction" to "tab_click",
                    "eventCategory" to "layout_tabs",
                    "eventLabel" to tabTitle
                ),
            ),
            metadata
        )
    }

    fun trackArticleOpened(
        articleId: String, articleUrl: String,
        isGifted: Boolean,
        isPullToRefresh: Boolean,
        keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource,
        metadata: Metadata?,
        path: String,
    ) {
        // The order of calls is custom params, article_page_view, screen_view, keep-alive start,
        // page title, then article info; isPullToRefresh is handed to keep-alive as
        // isPartiallyReloaded.
        trackCategory(articleUrl)
        trackArticlePageView(isGifted, metadata, path)
        trackScreenView(isGifted, metadata, path)

        startKeepAlive(
            articleId,
            articleUrl,
            currentStructurePathList = getPathParts(metadata),
            isPullToRefresh,
            keepAliveDataSource
        )

        trackPageTitle(
            articleTitle = metadata?.title.orEmpty(),
            articlePath = metadata?.path.orEmpty(),
        )

        trackArticleInfo(articleId, articleUrl, metadata)
    }

    // Third breadcrumb, only when the trail has at least four entries
    fun getContentCategory(metadata: Metadata?): String? {
        return metadata?.breadcrumbs.orEmpty().let {
            // Example: four breadcrumbs A, B, C, D yield C's title; three yield null, and null
            // metadata gives an empty list and so null.
            if (it.size >= 4) {
                it[2]?.title
            } else null
        }
    }

    // Path segments without empty parts and pagination parts such as "page2"
    fun getPathParts(metadata: Metadata?): List<String> {
        return metadata?.path?.split("/")?.filter {
            // Example: "/news/sport/page2/" splits into "", "news", "sport", "page2", "" and keeps
            // news and sport; the pattern needs exactly one digit, so "page12" is kept.
            it.isNotBlank() && !"^page\\d$".toRegex().matches(it)
        }.orEmpty()
    }

    fun trackCategory(articleUrl: String) {
        // The category is always "Article", and c7 carries the full article URL.
        tracker.onCustomParams(
            mapOf(
                "ns_category" to "Article",
                "c7" to articleUrl
            )
        )
    }

    fun trackArticlePageView(
        isGifted: Boolean, metadata: Metadata?, path: String
    ) {
        sendPageEvent(
            eventName = "article_page_view",
            isGifted = isGifted,
            metadata = metadata,
            path = path
        )
    }

    fun trackScreenView(
        isGifted: Boolean, metadata: Metadata?, path: String
    ) {
        sendPageEvent(
            eventName = "screen_view",
            isGifted = isGifted,
            metadata = metadata,
            path = path
        )
    }

    fun sendPageEvent(
        eventName: String,
        isGifted: Boolean,
        metadata: Metadata?,
        path: String
    ) {
        // Only the blickmk value of these query params is used below.
        val queryParams = queryParametersProvider.getQueryParams(path)
        // Example: contextId 42 and title Foo give "42:Foo" for both screen_class and screen_name;
        // with null metadata both are null.
        val pageName = metadata?.let { buildPageKey(it) }

        tracker.onPianoEvent(
            FirebaseTrackingEvent(
                name = eventName,
                params = mutableMapOf(
                    "analyticsRessort" to metadata?.ressort,
                    "articleFeatures" to metadata?.articleFeatures?.toString(),
                    "author" to metadata?.author,
                    "content_category2" to getContentCategory(metadata),
                    "creator" to metadata?.creator,
                    "firstPublishedDate" to metadata?.firstPublishedDate,
                    "hasLivescore" to metadata?.hasLivescore,
                    "lastModifiedDate" to metadata?.lastModifiedDate,
                    "blickmk" to queryParams["blickmk"],
                    "pageRessort" to metadata?.sectionUniqueNames?.lastOrNull(),
                    "publication_reason" to if (metadata?.isPromo == true) "sponsored" else "editorial",
                    "screen_class" to pageName,
                    "screen_name" to pageName,
                ).apply {
                    // eventLabel is added after the map is built, so without the flag the key is
                    // absent rather than null; publication_reason counts a null isPromo as
                    // editorial.
                    if (configuration.featureFlags.isGiftedEventLabelEnabled()) {
                        put("eventLabel", isGifted.toString())
                    }
                }
            ),
            metadata
        )
    }

    fun startKeepAlive(
        articleId: String,
        articleUrl: String,
        currentStructurePathList: List<String>,
        isPartiallyReloaded: Boolean,
        keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource
    ) {
        // The path segments from getPathParts and the reload flag go straight to the analytics
        // keep-alive.
        tracker.onArticleTracked(
            articleId,
            articleUrl,
            currentStructurePathList,
            isPartiallyReloaded,
            keepAliveDataSource
        )
    }

    fun resumeKeepAlive() {
        tracker.resumeKeepAlive()
    }

    fun pauseKeepAlive() {
        tracker.pauseKeepAlive()
    }

    fun trackApplication(applicationName: String, metadata: Metadata?) {
        // Shares skip the main analytics actions and go to ShareAnalytics with the app name.
        articleShareTracker.trackShare(applicationName, metadata)
    }

    fun trackPageTitle(articleTitle: String, articlePath: String) {
        // onPageView takes the path first and the title second.
        tracker.onPageView(articlePath, articleTitle)
    }

    fun trackArticleInfo(articleId: String, articleUrl: String, metadata: Metadata?) {
        tracker.onArticleOpened(articleId, articleUrl, isMetered(metadata))
    }

    fun buildPageKey(metadata: Metadata): String = "${metadata.contextId}:${metadata.title}"

    /**
     * A missing isPlus, or null metadata, counts as not metered.
     */
    fun isMetered(metadata: Metadata?) = metadata?.isPlus ?: false

    fun stopKeepAlive() {
        tracker.stopKeepAlive()
    }

    companion object
}
