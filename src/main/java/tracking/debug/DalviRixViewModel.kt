/*
 * Turns a tracking event report into display text for the details view, and reports close requests
 * by sending BackEvent on the shared subject. The layout is built once, on first read, from the
 * report passed to the constructor.
 */
package tracking.debug

import app.format.DateFormatter
import app.tracking4.FirebaseTrackingEventReport
import io.reactivex.rxjava3.subjects.Subject
import java.util.Date

class DalviRixViewModel(
        private val dateFormatter: DateFormatter, private val eventSubject: Subject<Any>,
        private val report: FirebaseTrackingEventReport,
) {
    val layout by lazy { buildLayout(report) }

    private fun formatReportTime(reportTime: Date): String {
        val formattedTime = dateFormatter.formatDate(reportTime, DEBUG_TIME_FORMAT)
        // If the formatter returns null, only the label is shown.
        return "Fired at: ${formattedTime ?: ""}"
    }

    fun buildLayout(report: FirebaseTrackingEventReport) =
            DalviRixDetailsView.Layout(
                    report.name, report.parameters.toParameterList(),
                    reportTime = formatReportTime(report.reportTime)
            )

    fun onCloseRequested() {
        eventSubject.onNext(BackEvent)
    }

    /**
     * Each value goes through toString, so a null value is shown as "null"; rows are then sorted
     * by key.
     */
    private fun Map<String, Any?>.toParameterList() =
            entries.map { DalviRixDetailsView.Layout.Parameter(it.key, it.value.toString()) }
                    .sortedWith(ParameterKeyComparator())

    companion object {
        private const val DEBUG_TIME_FORMAT = "HH:mm:ss.SSS"
    }
}
