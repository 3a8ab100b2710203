package app.chapters2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import chapter.ChapterRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Subscribes to periodic chapter updates to observe chapter changes.
 *
 * It subscribes to the lifecycle events. When the lifecycle switches to STARTED, the [Observable] timer subscribes in
 * the position 0 and defines the interval - 2 minutes, and updates the chapters in [ChapterRepository]. On STOPPED
 * we stop the updates by disposing the subscription.
 *
 * @param chapterRepository Repository which loads the chapters.
 * @param ioScheduler Target scheduler used repeated work is scheduled on.
 */
class ChapterUpdateObserver(
    private val chapterRepository: ChapterRepository,
    private val ioScheduler: Scheduler,
) : LifecycleEventObserver {

    /**
     * Null while stopped; reset on stop so a later start creates a fresh subscription.
     */
    private var chapterUpdatesDisposable: Disposable? = null

    private fun startPeriodicUpdates() {
        // First tick at zero delay loads right away, then every two minutes on the given
        // scheduler.
        chapterUpdatesDisposable =
            Observable.interval(0, UPDATE_INTERVAL_MILLIS, TimeUnit.MILLISECONDS, ioScheduler).flatMapCompletable {
                // flatMapCompletable runs loads concurrently, so a load slower than two minutes
                // overlaps the next one.
                chapterRepository.loadChapters().doOnComplete(::onChaptersUpdated)
                    .doOnError { Timber.e(it) }.onErrorComplete()
            }.subscribe(
                /* onComplete = */ {},
                /* onError = */ Timber::e
            )
    }

    private fun stopPeriodicUpdates() {
        // Disposing also cancels any load in flight. Safe to call when nothing is running.
        chapterUpdatesDisposable?.dispose()
        chapterUpdatesDisposable = null
    }

    private fun onChaptersUpdated() {
        Timber.d("Chapters are updated")
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // A start without a matching stop would replace the field and leave the previous
            // subscription running.
            Lifecycle.Event.ON_START -> startPeriodicUpdates()
            Lifecycle.Event.ON_STOP -> stopPeriodicUpdates()
            else -> Unit
        }
    }

    /**
     * An error from a single load is logged and the next tick loads the chapters again.
     */
    private companion object {
        /**
         * 2 * 60 * 1000 = 120000 ms, that is two minutes.
         */
        const val UPDATE_INTERVAL_MILLIS = 2 * /* minute */ 60 * /* second */ 1_000L // SUPPRESS MAGIC
    }
}
