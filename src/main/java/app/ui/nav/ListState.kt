/*
 * Exposes tracking event reports now and as an observable stream of updates.
 */
package app.ui.nav

import app.tracking4.FirebaseTrackingEventReport
import io.reactivex.rxjava3.core.Observable

interface ListState {
    val items: List<FirebaseTrackingEventReport>
    val itemsFlow: Observable<List<FirebaseTrackingEventReport>>
}
