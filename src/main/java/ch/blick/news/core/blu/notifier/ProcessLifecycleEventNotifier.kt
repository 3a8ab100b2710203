/*
 * Turns process lifecycle callbacks into a stream of app state events once registerObserver has
 * run. ON_CREATE always emits a created event. ON_STOP and ON_START emit background and foreground
 * events only when the repository reports neither an active nor a transient state. A flag set on
 * backgrounding is carried into the next foreground event and then cleared, so subscribers can
 * tell a return from background apart from a plain start. Events flow through a subject that keeps
 * no history.
 */
package ch.blick.news.core.blu.notifier

import android.annotation.SuppressLint

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import appstate.AppStateRepository

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

import io.reactivex.rxjava3.subjects.PublishSubject

class ProcessLifecycleEventNotifier(
    private val appStateRepository: AppStateRepository,
    private val uiScheduler: Scheduler
) : LifecycleEventObserver {
    /**
     * The subject is created on first use, and late subscribers miss earlier events such as the
     * created event.
     */
    private val eventSubject: Lazy<PublishSubject<AppStateEvent>> = lazy { PublishSubject.create<AppStateEvent>() }

    private fun getEventSubject() = eventSubject.value

    private fun emitCreateEvent() {
        getEventSubject().onNext(AppStateEvent.AppCreatedEvent)
    }

    private fun emitBackgroundEvent() {
        getEventSubject().onNext(AppStateEvent.AppBackgroundEvent)
    }

    private fun emitForegroundEvent(didAppWentToBackground: Boolean) {
        getEventSubject().onNext(AppStateEvent.AppOnForegroundEvent(didAppWentToBackground))
    }

    @SuppressLint("CheckResult")
    fun registerObserver() {
        // The observer is added on uiScheduler rather than on the caller's thread, and errors are
        // only logged.
        io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction { ProcessLifecycleOwner.get().lifecycle.addObserver(this) }
            .subscribeOn(uiScheduler).subscribe(io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver({ timber.log.Timber.e(it) }) {})
    }

    @SuppressLint("CheckResult")
    fun unregisterObserver() {
        io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction { ProcessLifecycleOwner.get().lifecycle.removeObserver(this) }
            .subscribeOn(uiScheduler).subscribe(io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver({ timber.log.Timber.e(it) }) {})
    }

    fun getEventStream(): Observable<AppStateEvent> {
        // hide() stops callers from casting the stream back to the subject and pushing their own
        // events.
        return getEventSubject().hide()
    }

    fun isAppStateActive() = appStateRepository.isInActiveState() || appStateRepository.isInTransientState()

    private var didAppWentToBackground = false

    fun markAppInBackground() {
        didAppWentToBackground = true
        emitBackgroundEvent()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        timber.log.Timber.d("On process state changed: $event")
        when (event) {
            Lifecycle.Event.ON_CREATE -> emitCreateEvent()
            Lifecycle.Event.ON_START -> {
                if (!isAppStateActive()) {
                    notifyForegroundIfNeeded()
                }
            }
            Lifecycle.Event.ON_STOP -> {
                if (!isAppStateActive()) {
                    markAppInBackground()
                }
            }
            else -> {}
        }
    }

    /**
     * This is public so callers can signal foreground outside ON_START. The flag resets after each
     * emit, so a stop followed by two starts yields true and then false.
     */
    fun notifyForegroundIfNeeded() {
        emitForegroundEvent(didAppWentToBackground)
        didAppWentToBackground = false
    }

    sealed interface AppStateEvent {
        object AppCreatedEvent : AppStateEvent
        object AppBackgroundEvent : AppStateEvent
        data class AppOnForegroundEvent(val didAppWentToBackground: Boolean) : AppStateEvent
    }
}
