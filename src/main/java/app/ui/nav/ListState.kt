package app.ui.nav

import app.tracking4.FirebaseTrackingEventReport
import gl0.n_2

/**
 * items is the current value and itemsFlow emits updates of the same list.
 */
interface ListState {
    val items: List<FirebaseTrackingEventReport>
    val itemsFlow: n_2<List<FirebaseTrackingEventReport>>
}
