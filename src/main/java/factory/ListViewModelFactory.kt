/*
 * Builds a new debug list presenter on each call from the shared schedulers, the recorded reports'
 * list state and the row view model factory.
 */
package factory

import app.ui.nav.ListState
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import tracking.debug2.DalviRixPresenter
import tracking.debug2.ObjectAction
import tracking.factory.TrackingDebugViewEventViewModelFactory

/**
 * Builds the view model of the list of recorded tracking reports.
 */
class ListViewModelFactory(
    private val computationScheduler: Scheduler,
    private val trackingReports: ListState,
    private val eventViewModelFactory: TrackingDebugViewEventViewModelFactory,
    private val uiScheduler: Scheduler,
) {

    /**
     * Only eventSubject differs between calls; as Subject<in ObjectAction>, it may be typed to any
     * supertype of ObjectAction.
     */
    fun create(eventSubject: Subject<in ObjectAction>): DalviRixPresenter {
        return DalviRixPresenter(
            computationScheduler,
            eventSubject,
            trackingReports,
            eventViewModelFactory,
            uiScheduler,
        )
    }
}
