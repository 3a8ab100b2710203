/*
 * Formats a TrackingModel for DalviRixView, and on a row click pushes a DalviRixReportEvent onto
 * the shared event subject.
 */
package tracking.debug3

import io.reactivex.rxjava3.subjects.Subject
import app.format.DateFormatter
import java.util.Date
import tracking.TrackingModel

class DalviRixViewModel(
    private val eventSubject: Subject<Any>,
    private val dateFormatter: DateFormatter,
    val model: TrackingModel
) {

    /**
     * Built once on first access and then reused for every later read.
     */
    val layout by lazy {
        toLayout(model)
    }

    private fun formatNumber(number: Int) = "#$number"

    /**
     * Formats hours down to milliseconds, for example 14:03:07.125, and a null result from the
     * formatter becomes an empty string.
     */
    private fun formatTime(reportTime: Date) = dateFormatter.formatDate(reportTime, "HH:mm:ss.SSS") ?: ""

    fun toLayout(model: TrackingModel) = DalviRixView.Layout(
        name = model.name,
        number = formatNumber(model.number),
        reportTime = formatTime(model.reportTime)
    )

    fun emitClick() = eventSubject.onNext(DalviRixReportEvent(model))

    companion object
}
