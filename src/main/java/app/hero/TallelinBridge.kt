package app.hero

import app.di10.AnalyticsComponent
import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions
import app.config.Environment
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

            override val eventSink: AnalyticsComponent.EventSink
                get() = createTrackingCallbacks()

            override val config: AnalyticsComponent.Config
                get() = createPageCallbacks()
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
            override val httpUrl get() = newsConfiguration.resultHandler.getDescription().toHttpUrl()
            // The Piano endpoint is the only environment switch AppComponents carries.
            override val environment get() = if (newsConfiguration.accountSettings.getMode() == AppComponents.Environment2.Mode.PRODUCTION) Environment.PRODUCTION else Environment.STAGING
        }
    }

    private fun metadata() = tallelinMetadataProvider.metadata
}
