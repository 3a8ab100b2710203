/*
 * Turns process-wide lifecycle callbacks into a stream of app events. registerProcessObserver adds
 * this observer on the UI scheduler. After that, ON_CREATE emits a created event. ON_STOP and
 * ON_START emit backgrounded and foreground events only while neither startup flag is set. The
 * appWentToBackground flag links the two: a stop sets it, and the next foreground event carries it
 * and then clears it.
 */
package app.lifecycle

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.startup2.StartupFlags
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import logging.Logger

class AppLifecycleObserver(
    private val appStateRepository: StartupFlags,
    private val uiScheduler: Scheduler
) : LifecycleEventObserver {

    /**
     * A PublishSubject keeps no history, so subscribers that arrive late miss earlier events such
     * as the created event.
     */
    private val eventSubject by lazy { io.reactivex.rxjava3.subjects.PublishSubject.create<Any>() }

    private var appWentToBackground = false

    fun registerProcessObserver() {
        scheduleOnUi {
            // Lifecycle observers must be added on the main thread, which is why this runs on the
            // UI scheduler.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }
    }

    fun getEvents(): Observable<Any> {
        return eventSubject.hide()
    }

    fun isAppActive(): Boolean {
        return appStateRepository.stageOneReady || appStateRepository.stageTwoReady
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Logger.log("On process state changed: " + event)
        when (event) {
            Lifecycle.Event.ON_CREATE -> emitAppCreated()
            Lifecycle.Event.ON_START -> {
                if (!isAppActive()) {
                    emitForegroundAndReset()
                }
            }
            Lifecycle.Event.ON_STOP -> {
                if (!isAppActive()) {
                    markWentToBackground()
                }
            }
            else -> {
            }
        }
    }

    fun markWentToBackground() {
        appWentToBackground = true
        emitAppBackgrounded()
    }

    fun emitForegroundAndReset() {
        // The flag is read before it is reset, so the event reports whether a stop came before
        // this start.
        emitAppOnForeground(appWentToBackground)
        appWentToBackground = false
    }

    private fun emitAppCreated() {
        eventSubject.onNext(AppCreatedEvent)
    }

    private fun emitAppBackgrounded() {
        eventSubject.onNext(AppBackgroundedEvent)
    }

    private fun emitAppOnForeground(didAppWentToBackground: Boolean) {
        eventSubject.onNext(AppOnForegroundEvent(didAppWentToBackground))
    }

    @SuppressLint("CheckResult")
    private fun scheduleOnUi(block: () -> Unit) {
        Completable.fromAction { block.invoke() }
            .subscribeOn(uiScheduler)
            .subscribe({
                //ignore
            }, {
                Logger.e(it)
            })
    }
}
