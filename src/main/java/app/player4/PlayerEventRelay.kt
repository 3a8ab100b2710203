/*
 * Bridges the video player's listener callbacks into a single RxJava stream. Each listener method
 * pushes the event it receives into one PublishSubject. observeEvents hands that subject out as a
 * read-only Observable, and supportedEventTypes names the event types this object is registered
 * for with the player. Subscribers get only events emitted after they subscribe; nothing is
 * buffered or replayed.
 */
package app.player4

import com.jwplayer.pub.api.events.*
import com.jwplayer.pub.api.events.Event as PlayerEvent
import com.jwplayer.pub.api.events.EventType as PlayerEventType
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * One object serves as every listener, so a single registration call can attach it for all listed
 * types at once.
 */
internal class PlayerEventRelay :
    AdvertisingEvents.OnAdErrorListener,
    VideoPlayerEvents.OnBufferListener,
    VideoPlayerEvents.OnCastListener,
    VideoPlayerEvents.OnCompleteListener,
    VideoPlayerEvents.OnErrorListener,
    VideoPlayerEvents.OnFirstFrameListener,
    VideoPlayerEvents.OnMetaListener,
    VideoPlayerEvents.OnSeekListener,
    VideoPlayerEvents.OnPlayListener,
    VideoPlayerEvents.OnSeekedListener,
    VideoPlayerEvents.OnMuteListener,
    VideoPlayerEvents.OnPauseListener,
    AdvertisingEvents.OnAdBreakEndListener,
    VideoPlayerEvents.OnTimeListener,
    VideoPlayerEvents.OnReadyListener,
    AdvertisingEvents.OnAdRequestListener,
    VideoPlayerEvents.OnSetupErrorListener,
    AdvertisingEvents.OnAdTimeListener,
    VideoPlayerEvents.OnCaptionTextListener,
    AdvertisingEvents.OnAdPlayListener,
    AdvertisingEvents.OnAdSkippedListener,
    AdvertisingEvents.OnAdPauseListener
{
    // Shared sink for all callbacks; as a PublishSubject it drops events that arrive while no one
    // is subscribed.
    private val eventsSubject: Subject<PlayerEvent> = PublishSubject.create()

    // Each override below forwards its event unchanged, so subscribers receive the library's own
    // event objects and must tell them apart by type.
    override fun onAdError(event: AdErrorEvent) = eventsSubject.onNext(event)

    override fun onBuffer(event: BufferEvent) = eventsSubject.onNext(event)

    override fun onCast(event: CastEvent) = eventsSubject.onNext(event)

    override fun onComplete(event: CompleteEvent) = eventsSubject.onNext(event)

    override fun onError(event: ErrorEvent) = eventsSubject.onNext(event)

    override fun onFirstFrame(event: FirstFrameEvent) = eventsSubject.onNext(event)

    override fun onMeta(event: MetaEvent) = eventsSubject.onNext(event)

    override fun onSeek(event: SeekEvent) = eventsSubject.onNext(event)

    override fun onPlay(event: PlayEvent) = eventsSubject.onNext(event)

    override fun onSeeked(event: SeekedEvent) = eventsSubject.onNext(event)

    override fun onMute(event: MuteEvent) = eventsSubject.onNext(event)

    override fun onPause(event: PauseEvent) = eventsSubject.onNext(event)

    override fun onAdBreakEnd(event: AdBreakEndEvent) = eventsSubject.onNext(event)

    override fun onTime(event: TimeEvent) = eventsSubject.onNext(event)

    override fun onReady(event: ReadyEvent) = eventsSubject.onNext(event)

    override fun onAdRequest(event: AdRequestEvent) = eventsSubject.onNext(event)

    override fun onSetupError(event: SetupErrorEvent) = eventsSubject.onNext(event)

    override fun onAdTime(event: AdTimeEvent) = eventsSubject.onNext(event)

    override fun onCaptionText(event: CaptionTextEvent) = eventsSubject.onNext(event)

    override fun onAdPlay(event: AdPlayEvent) = eventsSubject.onNext(event)

    override fun onAdSkipped(event: AdSkippedEvent) = eventsSubject.onNext(event)

    override fun onAdPause(event: AdPauseEvent) = eventsSubject.onNext(event)

    // hide wraps the subject, so callers can subscribe but cannot cast the result back to a
    // Subject and emit events themselves.
    fun observeEvents(): Observable<PlayerEvent> = eventsSubject.hide()

    companion object {
        // Passed as varargs to both addListeners and removeListeners by the player extension
        // functions, so this one list decides which callbacks are attached and which are detached.
        val supportedEventTypes: List<PlayerEventType> = listOf(
            PlayerEventType.AD_BREAK_END,
            PlayerEventType.AD_BREAK_START,
            PlayerEventType.AD_ERROR,
            PlayerEventType.AD_PAUSE,
            PlayerEventType.AD_PLAY,
            PlayerEventType.AD_REQUEST,
            PlayerEventType.AD_SKIPPED,
            PlayerEventType.AD_TIME,
            PlayerEventType.BUFFER,
            PlayerEventType.CAPTION_TEXT,
            PlayerEventType.CAST,
            PlayerEventType.COMPLETE,
            PlayerEventType.ERROR,
            PlayerEventType.FIRST_FRAME,
            PlayerEventType.META,
            PlayerEventType.MUTE,
            PlayerEventType.PAUSE,
            PlayerEventType.PLAY,
            PlayerEventType.READY,
            PlayerEventType.SEEK,
            PlayerEventType.SEEKED,
            PlayerEventType.SETUP_ERROR,
            PlayerEventType.TIME
        )
    }
}
