// Stand-in for com.ringpublishing.tracking.RingPublishingTracking (object and its report* extensions): tracking SDK; records what the app reports, sends nothing, so no tracking identifier is ever assigned.
package com.ringpublishing.tracking

import android.app.Application
import com.ringpublishing.tracking.data.ContentMetadata
import com.ringpublishing.tracking.data.ContentPageViewSource
import com.ringpublishing.tracking.data.RingPublishingTrackingConfiguration
import com.ringpublishing.tracking.delegate.RingPublishingTrackingDelegate
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource
import java.net.URL

object RingPublishingTracking {

    /** One reported call: the SDK method's name and the values the app handed it. */
    data class ReportedEvent(val name: String, val values: List<Any?>)

    private val reported = mutableListOf<ReportedEvent>()

    private var isDebugMode: Boolean = false

    private var configuration: RingPublishingTrackingConfiguration? = null

    internal var keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource? = null
    internal var isKeepAlivePaused: Boolean = false

    fun setDebugMode(enabled: Boolean) {
        isDebugMode = enabled
    }

    /** Without the server no identifier can be fetched, so the delegate hears of the failure. */
    fun initialize(
        application: Application,
        configuration: RingPublishingTrackingConfiguration,
        delegate: RingPublishingTrackingDelegate
    ) {
        this.configuration = configuration
        delegate.ringPublishingTrackingDidFailToRetrieveTrackingIdentifier(this, TrackingIdentifierError.REQUEST_ERROR)
    }

    internal fun record(name: String, vararg values: Any?) {
        synchronized(reported) { reported.add(ReportedEvent(name, values.toList())) }
    }
}

fun RingPublishingTracking.updateUserData(ssoSystemName: String, userId: String?, email: String?) =
    record("updateUserData", ssoSystemName, userId, email)

fun RingPublishingTracking.reportContentPageView(
    contentMetadata: ContentMetadata,
    pageViewSource: ContentPageViewSource,
    currentStructurePath: List<String>,
    partiallyReloaded: Boolean,
    contentKeepAliveDataSource: RingPublishingTrackingKeepAliveDataSource
) {
    record("reportContentPageView", contentMetadata, pageViewSource, currentStructurePath, partiallyReloaded)
    // The data source is only held here and never asked for anything, whereas the SDK's keep-alive
    // tracking queries it for the content's state at intervals while the content is shown.
    keepAliveDataSource = contentKeepAliveDataSource
    isKeepAlivePaused = false
}

fun RingPublishingTracking.stopContentKeepAliveTracking() {
    record("stopContentKeepAliveTracking")
    keepAliveDataSource = null
    isKeepAlivePaused = false
}

fun RingPublishingTracking.pauseContentKeepAliveTracking() {
    record("pauseContentKeepAliveTracking")
    isKeepAlivePaused = keepAliveDataSource != null
}

fun RingPublishingTracking.resumeContentKeepAliveTracking() {
    record("resumeContentKeepAliveTracking")
    isKeepAlivePaused = false
}

fun RingPublishingTracking.reportPageView(currentStructurePath: List<String>, partiallyReloaded: Boolean) =
    record("reportPageView", currentStructurePath, partiallyReloaded)

fun RingPublishingTracking.reportAureusOffersImpressions(offerIds: List<String>) =
    record("reportAureusOffersImpressions", offerIds)

fun RingPublishingTracking.reportContentClick(selectedElementName: String, publicationUrl: URL, contentId: String) =
    record("reportContentClick", selectedElementName, publicationUrl, contentId)

fun RingPublishingTracking.reportContentClick(
    selectedElementName: String,
    publicationUrl: URL,
    contentId: String,
    aureusOfferId: String
) = record("reportContentClick", selectedElementName, publicationUrl, contentId, aureusOfferId)

fun RingPublishingTracking.setOptOutMode(enabled: Boolean) = record("setOptOutMode", enabled)
