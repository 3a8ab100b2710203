/*
 * Turns the repository's stream of tracking event reports into a newest-first, numbered list of
 * view models and sends matching events back out. bind() starts two pipelines. In the first,
 * report lists from itemsFlow are sorted, built into view models on the computation scheduler, and
 * read from a BehaviorSubject on the UI scheduler. In the second, events that the view models push
 * into contentEventSubject are matched to repository reports and forwarded to eventSubject, which
 * onRefresh also writes to. dispose() stops both pipelines, then emits CloseAction to action
 * observers.
 */
package tracking.debug2

import app.extensions.addTo
import app.tracking4.FirebaseTrackingEventReport
import app.ui.nav.ListState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import list.ReportEvent
import timber.log.Timber
import tracking.debug3.DalviRixReportEvent
import tracking.debug3.DalviRixViewModel
import tracking.factory.TrackingDebugViewEventViewModelFactory

class DalviRixPresenter(private val computationScheduler: Scheduler,
                             private val eventSubject: Subject<in ObjectAction>,
                             private val newsFirebaseTrackingEventReportRepository: ListState,
                             private val dalviRixViewEventViewModelFactory: TrackingDebugViewEventViewModelFactory,
                             private val uiScheduler: Scheduler) {
    private val disposables = CompositeDisposable()
    private val actionSubject: Subject<DalviRixAction> by lazy { PublishSubject.create<DalviRixAction>() }
    private val contentEventSubject: Subject<Any> by lazy { PublishSubject.create<Any>() }
    /**
     * A BehaviorSubject replays the latest list, so a view that subscribes after the first
     * emission still gets the current list.
     */
    private val eventViewModelsSubject: Subject<List<DalviRixViewModel>> by lazy { BehaviorSubject.create<List<DalviRixViewModel>>() }
    
    /**
     * Searches the repository's current items, not the stream; it returns the first report with a
     * matching id, or null if none matches.
     */
    private fun findReport(reportId: String): FirebaseTrackingEventReport? {
        return newsFirebaseTrackingEventReportRepository.items.find {
            it.id == reportId
        }
    }
    
    fun observeActions(): Observable<DalviRixAction> {
        return actionSubject.hide().observeOn(uiScheduler)
    }
    
    private fun observeContentEvents(): Observable<Any> {
        return contentEventSubject.hide().observeOn(computationScheduler)
    }
    
    private fun observeReports(): Observable<List<FirebaseTrackingEventReport>> {
        return newsFirebaseTrackingEventReportRepository.itemsFlow.observeOn(computationScheduler)
    }
    
    private fun createEventViewModel(position: Int, report: FirebaseTrackingEventReport): DalviRixViewModel {
        return dalviRixViewEventViewModelFactory.create(contentEventSubject, position, report)
    }
    
    /**
     * Sorts newest first, so the first report gets the highest number. An error is logged, and
     * under Rx rules it also ends this subscription.
     */
    fun bindReports(reportsObservable: Observable<List<FirebaseTrackingEventReport>>): Disposable {
        return reportsObservable
            .map { it.sortedByDescending { it.reportTime } }
            .map { it.mapIndexed { index, report -> createEventViewModel(reversePosition(index, it.size), report) } }
            .subscribe({ eventViewModelsSubject.onNext(it) }, { Timber.e(it) })
    }
    
    fun observeEventViewModels(): Observable<List<DalviRixViewModel>> {
        return eventViewModelsSubject.hide().observeOn(uiScheduler)
    }
    
    // Newest report gets the highest number, counting down to 1.
    fun reversePosition(index: Int, totalSize: Int) = totalSize - index
    
    fun onRefresh() {
        eventSubject.onNext(ObjectActionImpl)
    }
    
    fun bind() {
        bindReports(observeReports()).addTo(disposables)
        subscribeEvents(observeContentEvents()).addTo(disposables)
    }
    
    /**
     * Disposing first stops both pipelines before CloseAction reaches observers of observeActions.
     */
    fun dispose() {
        disposables.dispose()
        actionSubject.onNext(CloseAction)
    }
    
    /**
     * Only DalviRixReportEvent instances pass. An id with no matching report yields an empty list,
     * so nothing is forwarded.
     */
    fun subscribeEvents(events: Observable<Any>): Disposable {
        return events.ofType(DalviRixReportEvent::class.java)
            .map { it.report.id }
            .flatMapIterable { listOfNotNull(findReport(it)) }
            .map { ReportEvent(it) }
            .subscribe(
                { eventSubject.onNext(it) },
                { Timber.e(it) }
            )
    }
}
