/*
 * Turns playback commands into actions for the player view, and player events into view model
 * events. Each command method pushes one action into a PublishSubject, and actions() exposes it on
 * the UI scheduler. A PublishSubject keeps nothing, so commands sent before the view subscribes
 * are lost. bindPlayerEvents observes player events on the computation scheduler, wraps each one
 * and republishes it through events().
 */
package player

import okhttp3.HttpUrl
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import playback.events.PlayerEvent
import timber.log.Timber

class PlayerViewModel constructor(
    private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler,
) {
    private val actionSubject: Subject<PlayerViewModelAction> by lazy {
        io.reactivex.rxjava3.subjects.PublishSubject.create<PlayerViewModelAction>()
    }
    private val disposables = CompositeDisposable()
    private val eventSubject: Subject<PlayerViewModelEvent> by lazy {
        io.reactivex.rxjava3.subjects.PublishSubject.create<PlayerViewModelEvent>()
    }

    /**
     * hide stops callers from casting the result back to the Subject and pushing actions
     * themselves.
     */
    fun actions(): Observable<PlayerViewModelAction> = this.actionSubject
        .hide()
        .observeOn(this.uiScheduler)

    fun events(): Observable<PlayerViewModelEvent> = this.eventSubject.hide()

    fun pause() {
        this.actionSubject.onNext(PauseAction)
    }

    fun play() {
        this.actionSubject.onNext(PlayAction)
    }

    fun loadVideo(videoUrl: HttpUrl) {
        this.actionSubject.onNext(SetMediaAction(videoUrl))
    }

    fun load(videoUrl: HttpUrl) = loadVideo(videoUrl)

    /** Stops the playback when the bite gives up its player. */
    fun release() = stop()

    /**
     * Unlike dispose, clear drops the event subscription but leaves the container usable for a
     * later bindPlayerEvents.
     */
    fun dispose() {
        this.disposables.clear()
    }

    fun setVolume(volume: Float) {
        this.actionSubject.onNext(SetVolumeAction(volume))
    }

    fun stop() {
        this.actionSubject.onNext(StopAction)
    }

    fun bindPlayerEvents(events: Observable<PlayerEvent>) {
        this.subscribeToEvents(events.observeOn(this.computationScheduler))
            .addTo(this.disposables)
    }

    /**
     * Errors are logged and end this subscription; eventSubject never receives onError, so
     * events() does not fail.
     */
    fun subscribeToEvents(events: Observable<PlayerEvent>): Disposable =
        events.map(::PlayerEventWrapper)
            .subscribe(this.eventSubject::onNext, Timber::e)
}
