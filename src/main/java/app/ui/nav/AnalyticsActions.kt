package app.ui.nav

import app.tracking4.FirebaseTrackingEvent
import ch.blick.news.news.data.page.Metadata
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource

/**
 * Interface for sending tracking information.
 */
interface AnalyticsActions {
    /**
     * Sends a single custom parameter.
     * @param name The name of the parameter.
     * @param value The value of the parameter.
     */
    fun onCustomParam(name: String, value: String?)

    /**
     * Sends multiple custom parameters.
     * @param param A map of parameter names to values.
     */
    fun onCustomParams(param: Map<String, String>)

    /**
     * Sends a generic message.
     * @param message The message to send.
     */
    fun onMessage(message: String)

    /**
     * Called when a page is viewed.
     * @param path The path of the page.
     * @param title The title of the page.
     */
    fun onPageView(path: String, title: String)

    /**
     * Sends metadata for a page.
     * @param metadata The metadata to send.
     */
    fun onMetadata(metadata: Metadata)

    /**
     * Sends metadata in response to an event.
     * @param event The event.
     * @param metadata The metadata.
     */
    fun onPianoEvent(event: FirebaseTrackingEvent, metadata: Metadata?)

    /**
     * Pauses the keep-alive tracking (sent when the screen pauses).
     */
    fun pauseKeepAlive()

    /**
     * Resumes the keep-alive tracking (sent when the screen resumes).
     */
    fun resumeKeepAlive()

    /**
     * Called when an article is opened.
     * @param articleId The ID of the article.
     * @param articleUrl The URL of the article.
     * @param isPremium True if the article is premium, false otherwise.
     */
    fun onArticleOpened(articleId: String, articleUrl: String, isPremium: Boolean)

    /**
     * Called when an article is tracked.
     * @param articleId The ID of the article.
     * @param articleUrl The URL of the article.
     * @param currentStructurePathList The current structure paths.
     * @param isPartiallyReloaded True if the article was partially reloaded.
     * @param keepAliveDataSource The keep-alive data source.
     */
    fun onArticleTracked(articleId: String, articleUrl: String, currentStructurePathList: List<String>, isPartiallyReloaded: Boolean, keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource)

    /**
     * Called when a search is performed.
     * @param searchQuery The search query.
     */
    fun onSearch(searchQuery: String)

    /**
     * Called when an offer is selected.
     * @param aureusOfferId The ID of the offer.
     * @param reference The reference of the offer.
     * @param selectedElementName The name of the selected element.
     */
    fun onOfferSelected(aureusOfferId: String?, reference: String, selectedElementName: String?)

    /**
     * Reports every offer id that was shown, as a single list.
     */
    fun onOffersViewed(aureusOfferIds: List<String>)

    /**
     * Checkout start and completion take the same variant and context id, so the two calls can be
     * paired.
     */
    fun onCheckoutStarted(checkoutVariant: String, contextId: String?)
    fun onCheckoutCompleted(checkoutVariant: String, contextId: String?)

    fun stopKeepAlive()

    /**
     * Reports whether the reload was partial, along with the page metadata.
     */
    fun onArticleReloaded(isPartiallyReloaded: Boolean, metadata: Metadata?)

    /**
     * The event kind comes from ClickType; the value is a free string.
     */
    fun onEvent(eventCode: ClickType, eventValue: String, metadata: Metadata)
    fun onPageMetadata(metadata: Metadata)

}
