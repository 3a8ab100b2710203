/*
 * Reloads chapters from the repository every two minutes, starting immediately, while the observed
 * lifecycle is between ON_START and ON_STOP. Errors from each load are swallowed, so a failed load
 * never ends the interval.
 */
package ch.blick.news.seldato.synchronization

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import chapter.ChapterRepository

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

class ChapterSynchronizer(
    private val chapterRepository: ChapterRepository,
    private val ioScheduler: Scheduler
) : LifecycleEventObserver {

    private var disposable: Disposable? = null
    private fun subscribeToUpdates() {
        // The first tick fires at 0 ms and then every 120,000 ms. flatMapCompletable does not
        // wait, so a slow load can overlap the next tick.
        val completable = Observable.interval(0, 2 * 60 * 1000L, TimeUnit.MILLISECONDS, ioScheduler)
            .flatMapCompletable { chapterRepository.loadChapters().onErrorComplete() }
        // The interval never completes, so the completion log is not reached while the stream
        // runs. The observer is also the Disposable that is cancelled on ON_STOP.
        val observer = io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver({ throwable -> timber.log.Timber.e(throwable) }, { logChaptersUpdated() })
        completable.subscribe(observer)
        disposable = observer
    }

    private fun dispose() {
        disposable?.dispose()
        disposable = null
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_START -> subscribeToUpdates()
            Lifecycle.Event.ON_STOP -> dispose()
            else -> {
                /* nothing */
            }
        }
    }

    companion object {
        private fun logChaptersUpdated() {
            timber.log.Timber.d("Chapters are updated")
        }
    }
}
