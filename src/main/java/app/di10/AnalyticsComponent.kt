/*
 * Declares what an analytics module exposes: a sink for Firebase tracking events, and a config
 * with a base HttpUrl and environment.
 */
package app.di10

import app.config.Environment
import app.tracking4.FirebaseTrackingEvent
import okhttp3.HttpUrl

interface AnalyticsComponent {
    val eventSink: EventSink

    val config: Config

    interface Config {
        val httpUrl: HttpUrl
        val environment: Environment
    }

    interface EventSink {
        fun track(event: FirebaseTrackingEvent)
    }
}
