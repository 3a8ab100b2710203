package app.player4

import callbacks2.AdBreakEndEventListener
import callbacks2.AdEventListener
import callbacks2.AdPauseEventListener
import callbacks2.AdPlayEventListener
import callbacks2.AdSkippedEventListener
import callbacks2.AdTimeEventListener
import callbacks2.BufferEventListener
import callbacks2.CaptionEventListener
import callbacks2.CastEventListener
import callbacks2.CompleteEventListener
import callbacks2.ErrorEventListener
import callbacks2.FirstFrameEventListener
import callbacks2.MetaEventListener
import callbacks2.MuteEventListener
import callbacks2.PauseEventListener
import callbacks2.PlaybackEventListener
import callbacks2.PlayEventListener
import callbacks2.ReadyEventListener
import callbacks2.SeekedEventListener
import callbacks2.SeekEventListener
import callbacks2.SetupErrorEventListener
import callbacks2.TimeEventListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import playerevents.AdBreakEndEvent
import playerevents.AdEvent
import playerevents.AdPauseEvent
import playerevents.AdPlayEvent
import playerevents.AdSkippedEvent
import playerevents.AdTimeEvent
import playerevents.BufferEvent
import playerevents.CaptionEvent
import playerevents.CastEvent
import playerevents.CompleteEvent
import playerevents.ErrorEvent
import playerevents.FirstFrameEvent
import playerevents.MetaEvent
import playerevents.MuteEvent
import playerevents.PauseEvent
import playerevents.PlaybackEvent
import playerevents.PlayEvent
import playerevents.PlayerEvent
import playerevents.PlayerEventType
import playerevents.ReadyEvent
import playerevents.SeekedEvent
import playerevents.SeekEvent
import playerevents.SetupErrorEvent
import playerevents.TimeEvent

/**
 * Forwards every listener callback it implements into one stream of PlayerEvent values.
 */
internal class PlayerEventRelay :
    AdEventListener,
    BufferEventListener,
    CastEventListener,
    CompleteEventListener,
    ErrorEventListener,
    FirstFrameEventListener,
    MetaEventListener,
    SeekEventListener,
    PlayEventListener,
    SeekedEventListener,
    MuteEventListener,
    PauseEventListener,
    AdBreakEndEventListener,
    TimeEventListener,
    ReadyEventListener,
    PlaybackEventListener,
    SetupErrorEventListener,
    AdTimeEventListener,
    CaptionEventListener,
    AdPlayEventListener,
    AdSkippedEventListener,
    AdPauseEventListener
{
    // All callbacks push into this one subject, so subscribers get every event type in arrival
    // order.
    private val eventsSubject: Subject<PlayerEvent> = PublishSubject.create()

    override fun onAdEvent(event: AdEvent) = eventsSubject.onNext(event)

    override fun onBufferEvent(event: BufferEvent) = eventsSubject.onNext(event)

    override fun onCastEvent(event: CastEvent) = eventsSubject.onNext(event)

    override fun onCompleteEvent(event: CompleteEvent) = eventsSubject.onNext(event)

    override fun onErrorEvent(event: ErrorEvent) = eventsSubject.onNext(event)

    override fun onFirstFrameEvent(event: FirstFrameEvent) = eventsSubject.onNext(event)

    override fun onMetaEvent(event: MetaEvent) = eventsSubject.onNext(event)

    override fun onSeekEvent(event: SeekEvent) = eventsSubject.onNext(event)

    override fun onPlayEvent(event: PlayEvent) = eventsSubject.onNext(event)

    override fun onSeekedEvent(event: SeekedEvent) = eventsSubject.onNext(event)

    override fun onMuteEvent(event: MuteEvent) = eventsSubject.onNext(event)

    override fun onPauseEvent(event: PauseEvent) = eventsSubject.onNext(event)

    override fun onAdBreakEndEvent(event: AdBreakEndEvent) = eventsSubject.onNext(event)

    override fun onTimeEvent(event: TimeEvent) = eventsSubject.onNext(event)

    override fun onReadyEvent(event: ReadyEvent) = eventsSubject.onNext(event)

    override fun onPlaybackEvent(event: PlaybackEvent) = eventsSubject.onNext(event)

    override fun onSetupErrorEvent(event: SetupErrorEvent) = eventsSubject.onNext(event)

    override fun onAdTimeEvent(event: AdTimeEvent) = eventsSubject.onNext(event)

    override fun onCaptionEvent(event: CaptionEvent) = eventsSubject.onNext(event)

    override fun onAdPlayEvent(event: AdPlayEvent) = eventsSubject.onNext(event)

    override fun onAdSkippedEvent(event: AdSkippedEvent) = eventsSubject.onNext(event)

    override fun onAdPauseEvent(event: AdPauseEvent) = eventsSubject.onNext(event)

    // hide() stops subscribers from casting back to the subject and pushing events themselves.
    fun observeEvents(): Observable<PlayerEvent> = eventsSubject.hide()

    companion object {
        // This list decides which event types are registered with the player on connect and
        // unregistered on disconnect. Adding a listener interface above without its type here
        // means that callback never fires. AD_BREAK_START, AD_ERROR and AD_REQUEST have no
        // dedicated override here, so they reach the relay only through the interfaces it does
        // implement.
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
            PlayerEventType.SEEKED,
            PlayerEventType.SETUP_ERROR,
            PlayerEventType.TIME
        )
    }
}
