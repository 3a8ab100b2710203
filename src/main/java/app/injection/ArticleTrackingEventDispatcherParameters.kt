/*
 * Bundles the event stream, metadata holder and path handed to an article tracking dispatcher.
 */
package app.injection

import app.ui.nav.MetadataHolder
import app.events.AppEvent
import io.reactivex.rxjava3.core.Observable

data class ArticleTrackingEventDispatcherParameters(
    val events: Observable<AppEvent>,
    val metadataProvider: MetadataHolder,
    val path: String
)
