package player

import okhttp3.HttpUrl
import extensions.addTo
import gl0.n_2
import gl0.u_2
import gm0.e_2
import il0.a_2
import il0.b_2
import playback.events.PlayerEvent
import timber.log.Timber

/**
 * Exposes player actions for the view and wraps raw player events for listeners.
 */
class PlayerViewModel constructor(
    private val computationScheduler: u_2,
    private val uiScheduler: u_2,
) {
    private val actionSubject: e_2<PlayerViewModelAction> by lazy {
        gm0.b_2<PlayerViewModelAction>()
    }
    private val disposables = a_2()
    private val eventSubject: e_2<PlayerViewModelEvent> by lazy {
        gm0.b_2<PlayerViewModelEvent>()
    }

    /**
     * Delivered on uiScheduler so the view can touch the player.
     */
    fun actions(): n_2<PlayerViewModelAction> = this.actionSubject
        .hide()
        .observeOn(this.uiScheduler)

    /**
     * hide keeps callers from pushing into the subject.
     */
    fun events(): n_2<PlayerViewModelEvent> = this.eventSubject.hide()

    fun pause() {
        this.actionSubject.onNext(PauseAction)
    }

    fun play() {
        this.actionSubject.onNext(PlayAction)
    }

    fun loadVideo(videoUrl: HttpUrl) {
        this.actionSubject.onNext(SetMediaAction(videoUrl))
    }

    fun dispose() {
        this.disposables.d()
    }

    fun setVolume(volume: Float) {
        this.actionSubject.onNext(SetVolumeAction(volume))
    }

    fun stop() {
        this.actionSubject.onNext(StopAction)
    }

    /**
     * Player events are handled on computationScheduler; the subscription lives until dispose.
     */
    fun bindPlayerEvents(events: n_2<PlayerEvent>) {
        this.subscribeToEvents(events.observeOn(this.computationScheduler))
            .addTo(this.disposables)
    }

    /**
     * Each PlayerEvent is wrapped in PlayerEventWrapper; errors are logged, not forwarded.
     */
    fun subscribeToEvents(events: n_2<PlayerEvent>): b_2 =
        events.map(::PlayerEventWrapper)
            .subscribe(this.eventSubject::onNext, Timber::e)
}
