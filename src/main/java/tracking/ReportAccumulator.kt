/*
 * Combiner for RxJava zip that appends each new report to the running list and returns that same
 * list instance.
 */
package tracking

import app.tracking4.FirebaseTrackingEventReport
import io.reactivex.rxjava3.functions.BiFunction

object ReportAccumulator : BiFunction<FirebaseTrackingEventReport, MutableList<FirebaseTrackingEventReport>, MutableList<FirebaseTrackingEventReport>> {
    override fun apply(newReport: FirebaseTrackingEventReport, reports: MutableList<FirebaseTrackingEventReport>): MutableList<FirebaseTrackingEventReport> {
        reports.add(newReport)
        return reports
    }
}
