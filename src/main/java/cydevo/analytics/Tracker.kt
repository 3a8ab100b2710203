/*
 * Receives analytics as a bare value, a named event with parameters, or an article, each with
 * metadata.
 */
package cydevo.analytics

import app.tracking4.FirebaseTrackingEvent
import ch.blick.news.cydevo.domain.CydeVoMetadata

interface Tracker {
    fun trackEventValue(eventValue: String, metadata: CydeVoMetadata)
    fun trackEvent(event: FirebaseTrackingEvent, metadata: CydeVoMetadata)
    fun trackArticle(eventValue: String, metadata: CydeVoMetadata)
}
