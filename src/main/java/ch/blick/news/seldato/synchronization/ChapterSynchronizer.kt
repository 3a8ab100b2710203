package ch.blick.news.seldato.synchronization

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import chapter.ChapterRepository

import kg0.n_2
import kg0.u_2

import mg0.b_2

import java.util.concurrent.TimeUnit

class ChapterSynchronizer(
    private val chapterRepository: ChapterRepository,
    private val ioScheduler: u_2
) : LifecycleEventObserver {

    private var disposable: b_2? = null
    /**
     * Syncs right away (initial delay 0) and then every 120000 ms (2 minutes) on the io scheduler,
     * until disposed.
     */
    private fun subscribeToUpdates() {
        val completable = n_2.interval(0, 2 * 60 * 1000L, TimeUnit.MILLISECONDS, ioScheduler)
            .flatMapCompletable { tg0.o_2(chapterRepository.syncChapters()) }
        val observer = sg0.i_2({ throwable -> gl0.a_2.a.d(throwable) }, { logChaptersUpdated() })
        completable.a(observer)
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
            // Stopping disposes the subscription, so syncing only runs between ON_START and
            // ON_STOP.
            Lifecycle.Event.ON_STOP -> dispose()
            else -> {
                /* nothing */
            }
        }
    }

    companion object {
        private fun logChaptersUpdated() {
            gl0.a_2.a.a("Chapters are updated")
        }
    }
}
