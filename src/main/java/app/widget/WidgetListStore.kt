/*
 * Holds a list of widget controllers and applies changes to it one at a time. Each public edit is
 * queued as a WidgetListUpdater. A zip of the queue with the latest published list applies one
 * updater per list emission, then republishes the result. Readers take the current list from
 * widgets or follow widgetsStream. The first enqueueUpdate subscribes the pipeline lazily;
 * unsubscribe stops it, and the next update starts again with a fresh queue.
 */
package app.widget

import app.widget4.WidgetController

class WidgetListStore(
    private val computationScheduler: io.reactivex.rxjava3.core.Scheduler
) {

    private var subscription: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * A ReplaySubject, so updaters pushed before the asynchronous subscribeOn subscription is in
     * place are still replayed into the zip. Each subscribeUpdates replaces it, which drops any
     * updaters still queued.
     */
    private var updatersSubject: io.reactivex.rxjava3.subjects.Subject<WidgetListUpdater> =
        io.reactivex.rxjava3.subjects.ReplaySubject.create<WidgetListUpdater>()
    /**
     * Seeded with an empty list so the first updater has a list to edit. Each result is pushed
     * back here, which supplies the list for the next zip pair.
     */
    private val widgetViewModelsSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<List<WidgetController>> by lazy {
        io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(emptyList<WidgetController>())
    }

    val widgets: List<WidgetController> get() = widgetViewModelsSubject.value ?: emptyList()
    val widgetsStream: io.reactivex.rxjava3.core.Observable<List<WidgetController>> get() = widgetViewModelsSubject
    val isSubscribed: Boolean get() = subscription != null

    fun setWidgets(widgetViewModels: List<WidgetController>) =
        enqueueUpdate { it.clearAndAddAll(widgetViewModels) }


    fun insertWidget(index: Int, widgetViewModel: WidgetController) =
        enqueueUpdate { it.insertWidgetAt(index, widgetViewModel) }


    /**
     * Appends to the current list without clearing it, unlike setWidgets.
     */
    fun replaceAllWidgets(widgetViewModels: List<WidgetController>) =
        enqueueUpdate { it.addAllWidgets(widgetViewModels) }

    fun clearWidgetsUpdate() =
        enqueueUpdate { it.clearWidgets() }

    fun replaceWidgetViewModel(
        currentWidgetViewModel: WidgetController,
        newWidgetViewModel: WidgetController,
        shouldReleaseResources: Boolean
    ) =
        enqueueUpdate {
            it.replaceWidget(
                currentWidgetViewModel,
                shouldReleaseResources,
                newWidgetViewModel
            )
        }

    /**
     * Subscribing first means the first update starts the pipeline. After an error has cleared
     * subscription, the next call resubscribes with a new queue.
     */
    fun enqueueUpdate(updater: WidgetListUpdater) {
        if (!isSubscribed) {
            subscribeUpdates()
        }
        updatersSubject.onNext(updater)
    }

    fun unsubscribe() {
        subscription?.dispose()
        subscription = null
    }

    fun subscribeUpdates() {
        updatersSubject = io.reactivex.rxjava3.subjects.ReplaySubject.create<WidgetListUpdater>()
        subscription = createUpdatesStream().subscribe(
            { timber.log.Timber.d("Widgets list was updated.") },
            { error: Throwable ->
                timber.log.Timber.Forest.e(error)
                // A zip that has errored emits nothing more, so clearing the handle lets the next
                // enqueueUpdate resubscribe.
                subscription = null
            }
        )
    }

    // Applies each queued updater to a copy of the latest list and publishes the result
    private fun createUpdatesStream(): io.reactivex.rxjava3.core.Observable<List<WidgetController>> {
        // zip pairs the n-th updater with the n-th list emission. The empty seed pairs with
        // updater 1, that result pairs with updater 2, and so on, so updates apply strictly in
        // order. Each updater edits a mutable copy and never the published list.
        return io.reactivex.rxjava3.core.Observable.zip<WidgetListUpdater, List<WidgetController>, List<WidgetController>>(
            updatersSubject,
            widgetViewModelsSubject
        ) { updater: WidgetListUpdater, widgetViewModels: List<WidgetController> ->
            widgetViewModels.toMutableList().apply(updater::apply)
        }
            .subscribeOn(computationScheduler)
            .doOnNext(widgetViewModelsSubject::onNext)
    }

    fun interface WidgetListUpdater {

        fun apply(widgetViewModels: MutableList<WidgetController>)
    }

    private companion object {

        private fun MutableList<WidgetController>.replaceWidget(
            currentWidgetViewModel: WidgetController,
            shouldReleaseResources: Boolean,
            newWidgetViewModel: WidgetController
        ) {
            // Matches by equals. An unknown controller makes this a no-op, and refresh is called
            // only when a replacement actually happens.
            val currentWidgetIndex = indexOf(currentWidgetViewModel)
            if (currentWidgetIndex == -1) return

            if (shouldReleaseResources) {
                currentWidgetViewModel.refresh()
            }

            this[currentWidgetIndex] = newWidgetViewModel
        }

        private fun MutableList<WidgetController>.clearAndAddAll(widgetViewModels: List<WidgetController>) {
            clear()
            addAll(widgetViewModels)
        }

        private fun MutableList<WidgetController>.clearWidgets() {
            clear()
        }

        private fun MutableList<WidgetController>.addAllWidgets(widgetViewModels: List<WidgetController>) {
            addAll(widgetViewModels)
        }

        private fun MutableList<WidgetController>.insertWidgetAt(
            index: Int,
            widgetViewModel: WidgetController
        ) {
            // An index outside 0..size makes add throw, and that error ends the update stream.
            add(index, widgetViewModel)
        }
    }
}
