/*
 * Turns ExoPlayer listener callbacks into PlayerEvent values and pushes them through one
 * PublishSubject, which callers read as a hidden Observable.
 */
package playback.events

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject

internal class ExoPlayerEventListener : Player.Listener {

    /**
     * A PublishSubject keeps no past values, so a subscriber sees only the callbacks that arrive
     * after it has subscribed.
     */
    private val eventsSubject: Subject<PlayerEvent> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    /**
     * hide() keeps callers from casting back to the Subject and pushing events of their own.
     */
    fun observeEvents(): Observable<PlayerEvent> = eventsSubject.hide()

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        eventsSubject.onNext(ExoPlayerIsPlayingChangedEvent(isPlaying))
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        eventsSubject.onNext(ExoPlayerMediaItemTransitionEvent(reason))
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only the ready and ended states become events; every other playback state is dropped.
        when (playbackState) {
            Player.STATE_READY -> eventsSubject.onNext(PlaybackReadyEvent)
            Player.STATE_ENDED -> eventsSubject.onNext(PlaybackEndedEvent)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        eventsSubject.onNext(PlaybackErrorEvent(error))
    }

    override fun onRenderedFirstFrame() {
        eventsSubject.onNext(FirstFrameRenderedEvent)
    }

    override fun onVolumeChanged(volume: Float) {
        eventsSubject.onNext(ExoPlayerVolumeChangedEvent(volume))
    }
}
