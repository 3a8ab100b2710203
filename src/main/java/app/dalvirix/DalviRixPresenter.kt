/*
 * Drives a list screen and an optional details screen by emitting add, remove and close actions to
 * a view, and forwards clear requests to the outer eventSubject. The screens' view models get
 * contentEventSubject from the factories and push events back through it. bindEvents handles those
 * events on computationScheduler: a ReportEvent opens details, a BackEvent removes them, and an
 * ObjectActionImpl becomes ClearAction. start must run before stop, because stop reads the
 * lateinit listViewModel.
 */
package app.dalvirix

import androidx.annotation.VisibleForTesting
import tracking.debug.BackEvent
import tracking.debug.DalviRixViewModel as CommentPostHeaderViewRenderer
import app.extensions.addTo
import factory.DetailsViewModelFactory
import factory.ListViewModelFactory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import tracking.debug2.DalviRixPresenter as CommentingRepository
import tracking.debug2.ObjectActionImpl
import list.ReportEvent
import timber.log.Timber
import app.tracking4.FirebaseTrackingEventReport

class DalviRixPresenter(
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<in DebugAction>,
    private val dalviRixViewDetailsViewModelFactory: DetailsViewModelFactory,
    private val dalviRixViewListViewModelFactory: ListViewModelFactory,
    private val uiScheduler: Scheduler
) {

    /**
     * Assigned only in addListScreen, so calling stop before start throws.
     */
    private lateinit var listViewModel: CommentingRepository
    /**
     * Null means no details screen is open, so back presses go to eventSubject.
     */
    private var detailsPresenter: CommentPostHeaderViewRenderer? = null

    /**
     * A PublishSubject drops actions emitted before anyone subscribes, so subscribe to getActions
     * before calling start.
     */
    private val actionSubject: Subject<DalviRixAction> by lazy { PublishSubject.create<DalviRixAction>() }
    private val contentEventSubject: Subject<Any> by lazy { PublishSubject.create<Any>() }

    fun getActions(): Observable<DalviRixAction> {
        return actionSubject.hide().observeOn(uiScheduler)
    }

    private fun getEvents(): Observable<Any> {
        // Event handlers, and the details state they change, run on computationScheduler.
        return contentEventSubject.hide().observeOn(computationScheduler)
    }

    private val disposables = CompositeDisposable()

    fun start() {
        // Subscribed before the list is created so no event from it is lost.
        bindEvents(getEvents()).addTo(disposables)

        addListScreen()
    }

    fun stop() {
        // clear, unlike dispose, leaves the composite reusable for a later start.
        disposables.clear()
        listViewModel.dispose()

        actionSubject.onNext(CloseAction)
    }

    private fun addListScreen() {
        listViewModel = dalviRixViewListViewModelFactory.create(contentEventSubject)
        actionSubject.onNext(AddListAction(listViewModel))
    }

    private fun addDetailsScreen(report: FirebaseTrackingEventReport) {
        val viewModel = dalviRixViewDetailsViewModelFactory.create(contentEventSubject, report)
        // Another ReportEvent replaces this reference and emits another AddDetailsAction.
        detailsPresenter = viewModel
        actionSubject.onNext(AddDetailsAction(viewModel))
    }

    private fun hasDetailsScreen(): Boolean {
        return detailsPresenter != null
    }

    private fun removeDetailsScreen() {
        detailsPresenter = null
        actionSubject.onNext(RemoveAction)
    }

    fun onBackPressed() {
        if (hasDetailsScreen()) {
            removeDetailsScreen()
        } else {
            eventSubject.onNext(ClearAction)
        }
    }

    // Routes the screens' content events; the returned composite holds all of these subscriptions.
    @VisibleForTesting
    fun bindEvents(events: Observable<Any>): Disposable {
        // This local composite shadows the field; start adds it to the field.
        val disposables = CompositeDisposable()

        events
            .ofType(BackEvent::class.java)
            .subscribe({ removeDetailsScreen() }, Timber::e)
            .addTo(disposables)

        events
            .ofType(ReportEvent::class.java)
            .map { it.report }
            .subscribe(::addDetailsScreen, Timber::e)
            .addTo(disposables)

        events
            .ofType(ObjectActionImpl::class.java)
            .map { ClearAction }
            .subscribe(eventSubject::onNext, Timber::e)
            .addTo(disposables)

        return disposables
    }
}
