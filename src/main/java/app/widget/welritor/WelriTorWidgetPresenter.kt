/*
 * Drives a standings-table widget. loadData first publishes placeholder tables built from the
 * model's team counts, then fetches real standings, normalizes them and either updates the current
 * view models in place or replaces them and publishes a new layout. The view reads layouts from a
 * BehaviorSubject via getStandingsLayoutStream. Refresh events from standing view models become
 * WelriTorClickEvent values on the shared widget event subject. Every subscription goes into one
 * CompositeDisposable, which refresh clears.
 */
package app.widget.welritor

import androidx.annotation.VisibleForTesting
import ch.blick.news.fr.R
import app.extensions.addTo
import app.extensions.orZero
import app.resources.ResourceProvider
import app.widget4.WidgetEvent
import app.widget4.WidgetPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import sport.table.WelriTorModel
import sport.table.WelriTorStandingsModel
import welritor.WelriTorEmptyStandingsModelFactory as SportTableEmptyStandingsModelFactory
import welritor.WelriTorStandingViewModelFactory as SportTableStandingViewModelFactory
import sport.table.standing.RefreshEvent
import sport.table.standing.WelriTorStandingViewModel
import welritor.StandingsRepository
import standings.table.StandingsTableBuilder
import timber.log.Timber

class WelriTorWidgetPresenter(
    override val model: WelriTorModel,
    private val resourcesProvider: ResourceProvider,
    private val welriTorEmptyStandingsModelFactory: SportTableEmptyStandingsModelFactory,
    private val welriTorRepository: StandingsRepository,
    private val welriTorStandingsModelNormalizer: StandingsTableBuilder,
    private val welriTorStandingViewModelFactory: SportTableStandingViewModelFactory,
    private val uiScheduler: Scheduler,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetPresenter {

    /**
     * Holds the fetch subscription and every per-view-model event subscription, so clearing it
     * stops both the pending fetch and event forwarding.
     */
    private val disposables = CompositeDisposable()

    private val spaceMargin: Int by lazy { orZero(resourcesProvider.getDimensionPixels(R.dimen.space_m)) }

    /**
     * A BehaviorSubject replays the latest layout to each new subscriber. It starts with an empty
     * list so the view gets a layout before any data arrives.
     */
    private val standingsLayoutSubject: Subject<WelriTorView.StandingsLayout> by lazy {
        BehaviorSubject.createDefault(
            WelriTorView.StandingsLayout(
                spaceMargin,
                emptyList()
            )
        )
    }

    /**
     * The current view models. Their count decides whether a fetch result updates them in place or
     * rebuilds them.
     */
    private val standingViewModels = mutableListOf<WelriTorStandingViewModel>()

    private fun handleFetchStandingsSuccess(standingsModel: WelriTorStandingsModel) {
        // Existing view models are updated in place when the number of standings is unchanged
        if (standingViewModels.size == standingsModel.standings.size) {
            // Matches by index, so standing i goes to view model i. This branch emits no new
            // layout, because the existing one already holds these same view models.
            standingViewModels.forEachIndexed { i, standingViewModel ->
                standingViewModel.update(
                    standingsModel.standings[i],
                    standingsModel.outcomeTypeColors
                )
            }
        } else {
            // Example: two placeholder tables followed by three fetched standings gives sizes 2
            // and 3, so three new view models replace the two and a new layout is published.
            val viewModels =
                standingsModel.standings.map { welriTorStandingViewModelFactory.create(it, standingsModel.outcomeTypeColors).apply { emitLayout() } }
            replaceStandingViewModels(viewModels)

            val standingsLayout = createStandingsLayout(viewModels)
            standingsLayoutSubject.onNext(standingsLayout)
        }

        // Runs after either branch and subscribes to the events of each view model now in the
        // list.
        standingViewModels.forEach { subscriberToEvents(it.events) }
    }

    fun createStandingsLayout(standingViewModels: List<WelriTorStandingViewModel>): WelriTorView.StandingsLayout {
        return WelriTorView.StandingsLayout(spaceMargin, standingViewModels)
    }

    fun replaceStandingViewModels(standingViewModels: List<WelriTorStandingViewModel>) {
        standingViewModels.let { this.standingViewModels.clear(); this.standingViewModels.addAll(it) }
    }

    @VisibleForTesting
    fun subscriberToEvents(events: Observable<Any>) {
        events
            .ofType(RefreshEvent::class.java)
            .map { WelriTorClickEvent(this) }
            .subscribe(
                { widgetEventSubject.onNext(it) },
                Timber::e
            )
            .addTo(disposables)
    }

    /**
     * Team counts of zero or less are dropped, so [10, 0, 8] yields two placeholder tables.
     */
    private fun createStandingViewModels(numOfTeams: List<Int>): List<WelriTorStandingViewModel> {
        return numOfTeams
            .filter { it > 0 }
            .map { welriTorEmptyStandingsModelFactory.create(it) }
            .map { createStandingViewModel(it) }
    }

    private fun createStandingViewModel(
        model: WelriTorStandingsModel.Standing,
        outcomeTypeColors: Map<String, String> = emptyMap()
    ): WelriTorStandingViewModel {
        return welriTorStandingViewModelFactory.create(
            model,
            outcomeTypeColors
        )
    }

    private fun fetchStandings(): Single<WelriTorStandingsModel> {
        return welriTorRepository
            .getStandings(
                model.eventId,
                model.sportType
            )
            .flatMap {
                // A response whose value is null becomes an IllegalArgumentException. loadData's
                // error handler then logs it with Timber and leaves the layout unchanged.
                it.value?.let { standingsModel -> Single.just(standingsModel) }
                    ?: Single.error<WelriTorStandingsModel>(IllegalArgumentException("Unable to show sport table standings because it's not provided"))
            }
            .map { welriTorStandingsModelNormalizer.buildTable(model, it) }
    }

    fun getStandingsLayoutStream(): Observable<WelriTorView.StandingsLayout> {
        return standingsLayoutSubject
            .hide()
            .observeOn(uiScheduler)
    }

    /**
     * Placeholders are published synchronously before the fetch starts, and no event subscription
     * is made for them here. If numOfTeams is null, only the fetch runs and the view keeps the
     * default empty layout until the fetch succeeds.
     */
    override fun loadData() {
        val numOfTeams = model.numOfTeams
        if (numOfTeams != null) {
            val viewModels =
                createStandingViewModels(numOfTeams).apply { forEach { it.emitLayout() } }

            viewModels.let { replaceStandingViewModels(it) }
            val standingsLayout = createStandingsLayout(viewModels)
            standingsLayoutSubject.onNext(standingsLayout)
        }

        // There is no subscribeOn here, so the thread the fetch and its callback run on follows
        // the repository's Single.
        fetchStandings()
            .subscribe(
                ::handleFetchStandingsSuccess,
                Timber::e
            ).addTo(disposables)
    }

    /**
     * Only disposes subscriptions. Nothing is fetched again, and the layout subject and view model
     * list keep their last values.
     */
    override fun refresh() {
        disposables.clear()
    }
}
