package factory

import app.format.DateFormatter
import app.tracking4.FirebaseTrackingEventReport
import io.reactivex.rxjava3.subjects.Subject
import tracking.debug.DalviRixViewModel

/**
 * Builds the view model of the details screen of one tracking report.
 */
class DetailsViewModelFactory(private val dateFormatter: DateFormatter) {

    fun create(eventSubject: Subject<Any>, report: FirebaseTrackingEventReport): DalviRixViewModel {
        return DalviRixViewModel(dateFormatter, eventSubject, report)
    }
}
