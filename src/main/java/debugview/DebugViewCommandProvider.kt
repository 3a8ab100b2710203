package debugview

import app.dalvirix.DalviRixPresenter
import app.dalvirix.DebugAction
import factory.DetailsViewModelFactory
import factory.ListViewModelFactory
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject

/**
 * Builds the presenter of the tracking debug overlay; the presenter reports to eventSubject when
 * the overlay should be cleared.
 */
class DebugViewCommandProvider(
    private val computationScheduler: Scheduler,
    private val detailsViewModelFactory: DetailsViewModelFactory,
    private val listViewModelFactory: ListViewModelFactory,
    private val uiScheduler: Scheduler,
) {

    fun create(eventSubject: Subject<in DebugAction>): DalviRixPresenter {
        return DalviRixPresenter(
            computationScheduler,
            eventSubject,
            detailsViewModelFactory,
            listViewModelFactory,
            uiScheduler,
        )
    }
}
