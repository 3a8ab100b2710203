/*
 * Turns page loads, link clicks and plus-button clicks into calls on an AnalyticsActions instance.
 * trackPageLoad is the main path: it sends a section_page_view and a screen_view event through
 * trackEvent, reports the reload, and reports a section only when the page's metadata path maps to
 * one. Events built by trackEvent carry the page id taken from the metadata context and the
 * blickmk query parameter read from the path.
 */
package analytics2

import app.hero.PathClassifier
import app.hero.PathClassifier.SectionType
import app.hero.UrlQueryParamsProvider
import app.net.target.Link
import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions
import ch.blick.news.news.data.page.Metadata

class AnalyticsTracker(
    private val pathTypeProvider: PathClassifier,
    private val queryParamsProvider: UrlQueryParamsProvider,
    private val tracker: AnalyticsActions,
) {

    private fun reportReload(isPartiallyReloaded: Boolean, metadata: Metadata?) {
        tracker.onArticleReloaded(isPartiallyReloaded, metadata)
    }

    // Sport and video sections are reported under fixed names and paths.
    private fun reportSection(sectionName: String, sectionPath: String, sectionType: PathClassifier.SectionType) {
        // Example: a SPORT page at "/sport/football/" is reported as screen "Sport" at "/sport/",
        // while an OTHER or MONEY page keeps its own title and path.
        val screenName = when (sectionType) {
            SectionType.OTHER, SectionType.MONEY -> sectionName
            SectionType.SPORT -> "Sport"
            SectionType.VIDEO -> "tv"
        }
        val pageUrl = when (sectionType) {
            SectionType.OTHER, SectionType.MONEY -> sectionPath
            SectionType.SPORT -> "/sport/"
            SectionType.VIDEO -> "/video/"
        }

        tracker.onPageView(pageUrl, screenName)
    }

    fun pageIdOf(metadata: Metadata): String? {
        return metadata.context
    }

    fun trackSectionCategory(sectionType: SectionType, sectionName: String) {
        // The category name differs from the screen name only in case: video pages get "TV" here
        // but "tv" in reportSection.
        val categoryName = when (sectionType) {
            SectionType.OTHER, SectionType.MONEY -> sectionName
            SectionType.SPORT -> "Sport"
            SectionType.VIDEO -> "TV"
        }

        tracker.onCustomParams(
            mapOf("ns_category" to categoryName),
        )
    }

    fun trackSectionPageView(metadata: Metadata?, path: String) {
        trackEvent("section_page_view", metadata, path)
    }

    fun trackScreenView(metadata: Metadata?, path: String) {
        trackEvent("screen_view", metadata, path)
    }

    fun trackEvent(eventName: String, metadata: Metadata?, path: String) {
        // Only the blickmk entry is used; if the path lacks it, the event carries a null value for
        // that key.
        val params = queryParamsProvider.getQueryParams(path)

        // With null metadata both screen_class and screen_name are null, but the event is still
        // sent.
        val pageId = metadata?.let { pageIdOf(it) }
        val event = FirebaseTrackingEvent(
            eventName,
            mutableMapOf(
                "blickmk" to params["blickmk"],
                "screen_class" to pageId,
                "screen_name" to pageId,
            ),
        )

        tracker.onPianoEvent(event, metadata)
    }

    fun trackPlusClick(metadata: Metadata?) {
        val event = FirebaseTrackingEvent(
            "plus_lp_click",
            mutableMapOf(
                "button_label" to "Bplus"
            )
        )
        // Unlike trackEvent, this event carries no page id or query parameter, only the fixed
        // button label.
        tracker.onPianoEvent(event, metadata = metadata)
    }

    /**
     * Always reports the reload with the flag set to true.
     */
    fun reportFullReload(metadata: Metadata?) = reportReload(true, metadata)

    fun trackPageLoad(
        isRefresh: Boolean,
        metadata: Metadata?,
        path: String,
    ) {
        trackSectionPageView(metadata, path)
        trackScreenView(metadata, path)
        // isRefresh is passed on as the partial-reload flag.
        reportReload(isRefresh, metadata)
        // The section steps run only when the metadata, its path and the section returned by
        // getSection are all non-null; a missing title becomes an empty section name.
        metadata?.path?.let { metadataPath ->
            pathTypeProvider.getSection(metadataPath)?.let { sectionType ->
                val sectionName = metadata.title.orEmpty()
                trackSectionCategory(sectionType, sectionName)
                reportSection(sectionName = sectionName, sectionPath = metadataPath, sectionType = sectionType)
            }
        }
    }

    fun trackLinkClick(link: Link, metadata: Metadata?, text: String) {
        val event = FirebaseTrackingEvent(
            "navigation_click",
            mutableMapOf(
                "button_label" to text,
                "target_url" to link.toString()
            )
        )

        // The target URL is whatever Link.toString() returns.
        tracker.onPianoEvent(event, metadata)
    }

    companion object
}
