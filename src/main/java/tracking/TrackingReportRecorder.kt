/*
 * Collects tracking reports into one growing list once recording starts. addReport pushes into
 * reportsSubject. startRecording zips each report with the latest list, appends it, and feeds the
 * list back into reports, which getReports and observeReports read. Reports added before
 * startRecording are not collected.
 */
package tracking

import app.tracking4.FirebaseTrackingEventReport
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber

class TrackingReportRecorder(private val computationScheduler: Scheduler) {
    private var recording = false

    private val reportsSubject = PublishSubject.create<FirebaseTrackingEventReport>()
    private val reports = BehaviorSubject.createDefault<MutableList<FirebaseTrackingEventReport>>(mutableListOf())

    fun addReport(report: FirebaseTrackingEventReport) {
        reportsSubject.onNext(report)
    }

    fun getReports(): List<FirebaseTrackingEventReport> = reports.value ?: emptyList()

    fun observeReports(): Observable<List<FirebaseTrackingEventReport>> {
        return reports.hide() as Observable<List<FirebaseTrackingEventReport>>
    }

    fun isRecording() = recording

    fun startRecording(): Disposable {
        // Zip takes one item from each side per output. The initial empty list pairs with the
        // first report, and each list pushed back by onNext waits for the next report, so the loop
        // advances once per report.
        return Observable.zip(reportsSubject, reports, ReportAccumulator)
            .subscribeOn(computationScheduler)
            .doOnSubscribe { recording = true }
            .subscribe(reports::onNext, Timber::e)
    }

    companion object
}
