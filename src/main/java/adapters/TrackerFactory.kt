/*
 * Adapts an AnalyticsTracker to the AnalyticsActions interface: each callback forwards its
 * arguments straight to one tracker method and returns whatever that method returns. The only
 * translation is for click events, whose ClickType is mapped to a TrackingContainer event type by
 * a private extension before the call. Keep-alive pause, resume and stop go straight to the
 * tracker, so any ordering rules for them belong to the tracker.
 */
package adapters

import tracking7.AnalyticsTracker
import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions
import app.ui.nav.ClickType
import ch.blick.news.news.data.page.Metadata
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource
import tracking9.TrackingContainer

class TrackerFactory {

    fun createTracker(tracker: AnalyticsTracker): AnalyticsActions {
        return object : AnalyticsActions {
            /**
             * Expression bodies take the tracker method's return type, so each one has to match
             * what AnalyticsActions declares for the override.
             */
            override fun onMetadata(metadata: Metadata) =
                tracker.trackLiveMonitorPage(metadata)

            /**
             * Page metadata is reported through trackPurchase, separately from onMetadata's
             * live-monitor page tracking.
             */
            override fun onPageMetadata(metadata: Metadata) =
                tracker.trackPurchase(metadata)

            override fun onSearch(searchQuery: String) =
                tracker.trackSearch(searchQuery)

            override fun onEvent(eventCode: ClickType, eventValue: String, metadata: Metadata) =
                tracker.trackLiveMonitorEvent(eventCode.toTrackingEventType(), eventValue, metadata)

            override fun onCustomParam(name: String, value: String?) =
                tracker.setCustomKey(name, value)

            /**
             * The whole map goes to sendComScoreLabels in one call, while onCustomParam sets a
             * single key whose value may be null.
             */
            override fun onCustomParams(param: Map<String, String>) =
                tracker.sendComScoreLabels(param)

            override fun pauseKeepAlive() =
                tracker.pauseKeepAlive()

            override fun resumeKeepAlive() =
                tracker.resumeKeepAlive()

            override fun onArticleOpened(articleId: String, articleUrl: String, isPremium: Boolean) =
                tracker.trackPremiumArticle(articleId, articleUrl, isPremium)

            /**
             * All five arguments, including the keep-alive data source, are handed on in the same
             * order.
             */
            override fun onArticleTracked(
                articleId: String,
                articleUrl: String,
                currentStructurePathList: List<String>,
                isPartiallyReloaded: Boolean,
                keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource
            ) =
                tracker.trackArticleView(articleId, articleUrl, currentStructurePathList, isPartiallyReloaded, keepAliveDataSource)

            override fun onArticleReloaded(isPartiallyReloaded: Boolean, metadata: Metadata?) =
                tracker.trackPageView(isPartiallyReloaded, metadata)

            override fun onMessage(message: String) =
                tracker.logBreadcrumb(message)

            override fun onPageView(path: String, title: String) =
                tracker.trackScreenView(path, title)

            override fun stopKeepAlive() =
                tracker.stopKeepAlive()

            override fun onPianoEvent(event: FirebaseTrackingEvent, metadata: Metadata?) =
                tracker.trackEvent(event, metadata)

            override fun onOffersViewed(aureusOfferIds: List<String>) =
                tracker.trackAureusOffers(aureusOfferIds)

            /**
             * Only the offer id and element name may be null; reference is required.
             */
            override fun onOfferSelected(aureusOfferId: String?, reference: String, selectedElementName: String?) =
                tracker.trackAureusOffer(aureusOfferId, reference, selectedElementName)

            override fun onCheckoutStarted(checkoutVariant: String, contextId: String?) =
                tracker.trackCheckoutStart(checkoutVariant, contextId)

            override fun onCheckoutCompleted(checkoutVariant: String, contextId: String?) =
                tracker.trackCheckoutComplete(checkoutVariant, contextId)

            private fun ClickType.toTrackingEventType() =
                when (this) {
                    ClickType.BITES -> TrackingContainer.TrackingEventType.BITES
                    ClickType.BITES_CLICK -> TrackingContainer.TrackingEventType.BITES_CLICK
                    ClickType.VIDEO -> TrackingContainer.TrackingEventType.VIDEO
                }
        }
    }
}
