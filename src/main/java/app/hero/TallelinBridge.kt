package app.hero

import app.di10.AnalyticsComponent
import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions
import app.ui.nav.AppComponents
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Creates the analytics callbacks for the Tallelin page
 */
class TallelinBridge(
    private val tallelinMetadataProvider: TallelinMetadataProvider,
    private val newsConfiguration: AppComponents,
    private val newsTracker: AnalyticsActions
) {

    /**
     * Each getter call builds a new callback object; all tracked events carry the fixed
     * Tallelin metadata.
     */
    fun createCallbacks(): AnalyticsComponent {
        return object : AnalyticsComponent {

            override fun getEventSink(): AnalyticsComponent.EventSink {
                return createTrackingCallbacks()
            }

            override fun getConfig(): AnalyticsComponent.Config {
                return createPageCallbacks()
            }
        }
    }

    private fun createTrackingCallbacks(): AnalyticsComponent.EventSink {
        return object : AnalyticsComponent.EventSink {
            override fun track(event: FirebaseTrackingEvent) {
                newsTracker.onPianoEvent(event, metadata())
            }
        }
    }

    private fun createPageCallbacks(): AnalyticsComponent.Config {
        return object : AnalyticsComponent.Config {
            /**
             * toHttpUrl throws if the configured base url cannot be parsed.
             */
            override fun getHttpUrl() = newsConfiguration.resultHandler.baseUrl().toHttpUrl()
            override fun getEnvironment() = newsConfiguration.accountSettings
        }
    }

    private fun metadata() = tallelinMetadataProvider.metadata
}
