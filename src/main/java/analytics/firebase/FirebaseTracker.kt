/*
 * Sends events to Firebase Analytics and, when the configuration's tracking flag is set, also
 * records each one as a report with a random UUID and the current time. logEvent drives the path:
 * enrich the event, sanitize its parameters to non-null values, log to Firebase, then optionally
 * hand a report to the recorder.
 */
package analytics.firebase

import app.analytics.EventMetadataEnricher
import buildinfo.Configuration
import app.di.koin.injectLazy
import app.extensions.toBundle
import logging.Logger
import app.tracking4.FirebaseTrackingEvent
import app.tracking4.FirebaseTrackingEventReport
import ch.blick.news.news.data.page.Metadata
import com.google.firebase.analytics.FirebaseAnalytics
import tracking.TrackingReportRecorder
import java.util.Date
import java.util.UUID

class FirebaseTracker(
    private val analytics: FirebaseAnalytics,
    private val configuration: Configuration,
    private val firebaseTrackingEventDecorator: EventMetadataEnricher,
) {

  /**
   * Resolved through Koin on first access rather than when the tracker is constructed.
   */
  private val sender by injectLazy<TrackingReportRecorder>()

  private fun createEvent(name: String, params: Map<String, Any>): FirebaseTrackingEventReport {
    return FirebaseTrackingEventReport(
      id = UUID.randomUUID().toString(),
      name = name,
      parameters = params,
      reportTime = Date(),
    )
  }

  fun trackEvent(name: String, parameters: Map<String, Any>) {
    val event = createEvent(name, parameters)
    sender.addReport(event)
  }

  fun isTrackingEnabled(): Boolean = configuration.tracking.isFirebaseTrackingEventRecordingEnabled

  /**
   * Keeps every key and replaces only the values, so the result has the same size as the input.
   */
  fun sanitizeParams(params: Map<String, Any?>): Map<String, Any> = params.mapValues {
    sanitizeValue(it.value)
  }

  /**
   * Trims text, turns null into "undefined" and stringifies anything else, so "  goal " becomes
   * "goal" and 42 becomes "42".
   */
  fun sanitizeValue(value: Any?): Any {
    return when (value) {
      is CharSequence -> value.trim()
      null -> "undefined"
      else -> value.toString()
    }
  }

  /**
   * Firebase receives "undefined" for a null value, but the log line still prints the original
   * null.
   */
  fun setUserProperty(name: String, value: String?) {
    analytics.setUserProperty(name, value ?: "undefined")
    Logger.d("setUserProperty name: $name, value: $value")
  }

  fun logEvent(event: FirebaseTrackingEvent, metadata: Metadata?) {
    val enrichedEvent = firebaseTrackingEventDecorator.enrich(event, metadata)
    val params = sanitizeParams(event.params)
    // The Firebase name comes from the enriched event, and the parameters are the sanitized ones
    // converted to a Bundle.
    analytics.logEvent(enrichedEvent.name, params.toBundle())
    if (isTrackingEnabled()) {
      trackEvent(enrichedEvent.name, params)
    }
    Logger.d("Track event on Firebase [${event.name}]: $params")
  }
}
