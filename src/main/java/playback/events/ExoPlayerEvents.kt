/*
 * Builds one Observable that merges listener callbacks with periodic position updates for an
 * ExoPlayer. The listener is added to the player on subscribe and removed on dispose. Both steps
 * are posted to the main looper, so listener events start only once that posted block has run.
 */
package playback.events

import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit
import org.koin.core.qualifier.named

/**
 * Helper extension method for emitting player events.
 * @param progressIntervalInMs the interval of position updates in milliseconds
 * @return [Observable] which emits progress and player events
 */
fun ExoPlayer.eventsObservable(progressIntervalInMs: Long = 100L): Observable<PlayerEvent> {
    val eventListener = ExoPlayerEventListener()

    val progressObservable = progressEvents(this, progressIntervalInMs)

    return eventListener.observeEvents()
        .mergeWith(progressObservable)
        .doOnSubscribe { attachListener(this, eventListener) }
        .doOnDispose { disconnect(this, eventListener) }
}

private fun progressEvents(player: ExoPlayer, progressIntervalInMs: Long): Observable<ExoPlayerProgressEvent> {
    // The scheduler is looked up in Koin when the Observable is built, not when it is subscribed,
    // so Koin must be started before eventsObservable is called.
    val uiScheduler = org.koin.java.KoinJavaComponent.getKoin().get<Scheduler>(named("uiScheduler"))

    // The first tick fires at once. Ticks are dropped while the player is not playing, so a paused
    // player emits no progress until playback resumes.
    return Observable.interval(0L, progressIntervalInMs, TimeUnit.MILLISECONDS)
        .observeOn(uiScheduler)
        .filter { player.isPlaying }
        .map { ExoPlayerProgressEvent(player.duration, player.currentPosition) }
}

private fun attachListener(player: ExoPlayer, listener: ExoPlayerEventListener) = postToMainThread { player.addListener(listener) }

private fun disconnect(player: ExoPlayer, listener: ExoPlayerEventListener) = postToMainThread { player.removeListener(listener) }

private fun postToMainThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}
