/*
 * Forwards app foreground events to ComScoreTracker. The event stream is moved to the computation
 * scheduler and narrowed to AppOnForegroundEvent instances whose didAppWentToBackground is true.
 * Each match calls notifyForeground, and the subscription is kept in one CompositeDisposable.
 */
package app.analytics.comscore

import timber.log.Timber
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.lifecycle.AppLifecycleObserver
import app.lifecycle.AppOnForegroundEvent

class ComScoreLifecycleBridge(
    private val computationScheduler: Scheduler,
    private val comScoreTracker: ComScoreTracker,
    private val processLifecycleEventNotifier: AppLifecycleObserver) {

    private val disposables: CompositeDisposable = CompositeDisposable()

    fun start() {
        // Subscribing first means events emitted once the observer is registered already have a
        // subscriber.
        subscribeEvents(processLifecycleEventNotifier.getEvents())
        processLifecycleEventNotifier.registerProcessObserver()
    }

    fun subscribeEvents(events: Observable<Any>) {
        subscribeToProcessLifecycleEvents(events.observeOn(computationScheduler))
    }

    private fun subscribeToProcessLifecycleEvents(events: Observable<Any>) {
        events.ofType(AppOnForegroundEvent::class.java)
            .filter { it.didAppWentToBackground }
            .subscribe({ _ ->
                comScoreTracker.notifyForeground()
            }, Timber::e).addTo(disposables)
    }
}
