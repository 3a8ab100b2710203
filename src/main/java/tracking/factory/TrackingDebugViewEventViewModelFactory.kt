package tracking.factory

import app.format.DateFormatter
import app.tracking4.FirebaseTrackingEventReport
import io.reactivex.rxjava3.subjects.Subject
import tracking.TrackingModel
import tracking.debug3.DalviRixViewModel

/**
 * Builds the view model of one row of the tracking debug list from a recorded report and its
 * number in the list.
 */
class TrackingDebugViewEventViewModelFactory(private val dateFormatter: DateFormatter) {

    fun create(eventSubject: Subject<Any>, number: Int, report: FirebaseTrackingEventReport): DalviRixViewModel {
        val model = TrackingModel(
            id = report.id,
            name = report.name,
            number = number,
            reportTime = report.reportTime,
        )
        return DalviRixViewModel(eventSubject, dateFormatter, model)
    }
}
