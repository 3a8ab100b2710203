/*
 * Exposes a TrackingReportRecorder as a ListState of recorded tracking event reports, both as a
 * stream and as a current list.
 */
package adapters

import app.tracking4.FirebaseTrackingEventReport
import app.ui.nav.ListState
import io.reactivex.rxjava3.core.Observable
import tracking.TrackingReportRecorder

class TrackingReportFactory {

    fun createTrackingReportSource(
        firebaseTrackingEventReportRepository: TrackingReportRecorder,
    ): ListState {
        return object : ListState {

            /**
             * Both getters call the recorder on every read; nothing is cached here.
             */
            override val itemsFlow: Observable<List<FirebaseTrackingEventReport>>
                get() = firebaseTrackingEventReportRepository.observeReports()

            override val items: List<FirebaseTrackingEventReport>
                get() = firebaseTrackingEventReportRepository.getReports()
        }
    }
}
