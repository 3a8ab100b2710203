/*
 * Wraps raw player events into tracking records and supplies small function objects that sort and
 * reshape those records. mapToSeldaToPlayerTrackingEvent attaches the route and the seconds
 * watched to each event. Each filter object tests for one player-event class and answers yes or
 * no. The cast objects test for the same classes and return the narrowed record, or null for any
 * other kind. Progress records go to mapToProgressEventWithPercentsWatched, which turns seconds
 * into a percentage milestone, and the Throwable handlers pass errors to Timber.
 */
package tracking

import timber.log.Timber.Forest
import app.seldato.model.PlayerState
import tvplayer.events.SeldaToPlayerAdEndedEvent as AdEndedEvent
import tvplayer.events.SeldaToPlayerCaptionDisabledEvent as CaptionDisabledEvent
import tvplayer.events.SeldaToPlayerCaptionEnabledEvent as CaptionEnabledEvent
import tvplayer.events.SeldaToPlayerEndEvent as EndEvent
import tvplayer.events.SeldaToPlayerErrorEvent as ErrorEvent
import tvplayer.events.SeldaToPlayerFirstFrameEvent as FirstFrameEvent
import tvplayer.events.SeldaToPlayerFloatingModeEnterClickEvent as FloatingModeEnterClickEvent
import tvplayer.events.SeldaToPlayerFloatingModeExitClickEvent as FloatingModeExitClickEvent
import tvplayer.events.SeldaToPlayerMuteButtonClickEvent as MuteButtonClickEvent
import tvplayer.events.PlayerEvent
import tvplayer.events.SeldaToPlayerProgressEvent as ProgressEvent
import video.player.VideoPlayerModel
import app.analytics4.SeldaToPlayerTracker
import app.analytics4.SeldaToPlayerTracker.ProgressEventWithPercentsWatched
import app.analytics4.SeldaToPlayerTracker.SeldaToPlayerTrackingEvent
import videoplayer.event.VideoPlayerSeldaToEvent
import videoplayer.event.VideoPlayerBlockerCtaButtonClickEvent
import videoplayer.event.VideoPlayerViewAttachedEvent

/** The wrapped player event, under the name the filters and casts below use. */
private val <T : PlayerEvent> SeldaToPlayerTrackingEvent<T>.playerEvent: T get() = seldaToPlayerEvent

/**
 * Holds no fields, so its two public mappings are pure, and one instance can be shared by the
 * mapper classes that keep a reference to it.
 */
internal class VideoPlayerTrackingEventDispatcher {

    /** Wraps a player event with the model it belongs to and the seconds watched when it came. */
    fun mapToSeldaToPlayerTrackingEvent(event: VideoPlayerSeldaToEvent): SeldaToPlayerTrackingEvent<PlayerEvent> =
        SeldaToPlayerTrackingEvent(event.seldaToPlayerEvent, event.route, event.secondsWatched)

    /**
     * Share of the video watched, rounded down to the last milestone reached (5, 25, 50, 75, 95;
     * below 5 gives 0, above 100 gives 100); an unknown or zero duration counts as 0.
     */
    fun mapToProgressEventWithPercentsWatched(event: SeldaToPlayerTrackingEvent<ProgressEvent>): ProgressEventWithPercentsWatched {
        // A duration of 0 or below skips the division, which keeps it from producing an infinite
        // or NaN percentage.
        val duration = event.model.videoDuration.value
        // toInt truncates toward zero. For a 200 s video, 199 s gives 99.5 and then 99, and 90 s
        // gives 45. Negative seconds give a negative value, which the next step sends to 0.
        val percents = if (duration > 0) (event.secondsWatched.toFloat() / duration * 100).toInt() else 0
        // Results under 5, including the 0 for an unknown duration, map to 0. Results over 100, as
        // when seconds watched run past the duration, are capped at 100. Results from 5 to 100
        // take the largest mark not above them, so progressMarks needs a mark at or below 5, or
        // last throws NoSuchElementException.
        val milestone = when {
            percents < 5 -> 0
            percents > 100 -> 100
            else -> SeldaToPlayerTracker.progressMarks.last { it <= percents }
        }
        // The original record travels with the milestone, so the route and the raw seconds stay
        // available to whoever sends it.
        return ProgressEventWithPercentsWatched(event, milestone)
    }

    /**
     * Matches FloatingModeEnterClickEvent, the same class ProgressEventCast checks, so any record
     * this accepts comes back non-null from that cast.
     */
    private object ProgressEventFilter : (SeldaToPlayerTrackingEvent<PlayerEvent>) -> Boolean {
        override fun invoke(event: SeldaToPlayerTrackingEvent<PlayerEvent>) =
            event.playerEvent is FloatingModeEnterClickEvent
    }

    /**
     * Matches CaptionDisabledEvent, the same class StartEventCast narrows to.
     */
    private object StartEventFilter : (SeldaToPlayerTrackingEvent<PlayerEvent>) -> Boolean {
        override fun invoke(event: SeldaToPlayerTrackingEvent<PlayerEvent>) =
            event.playerEvent is CaptionDisabledEvent
    }

    /**
     * Matches FloatingModeExitClickEvent, paired with EndEventCast.
     */
    private object EndEventFilter : (SeldaToPlayerTrackingEvent<PlayerEvent>) -> Boolean {
        override fun invoke(event: SeldaToPlayerTrackingEvent<PlayerEvent>) =
            event.playerEvent is FloatingModeExitClickEvent
    }

    /**
     * Matches ErrorEvent, paired with SeekEventCast.
     */
    private object SeekEventFilter : (SeldaToPlayerTrackingEvent<PlayerEvent>) -> Boolean {
        override fun invoke(event: SeldaToPlayerTrackingEvent<PlayerEvent>) =
            event.playerEvent is ErrorEvent
    }

    /**
     * Matches CaptionEnabledEvent, paired with PauseEventCast.
     */
    private object PauseEventFilter : (SeldaToPlayerTrackingEvent<PlayerEvent>) -> Boolean {
        override fun invoke(event: SeldaToPlayerTrackingEvent<PlayerEvent>) =
            event.playerEvent is CaptionEnabledEvent
    }

    /**
     * Matches EndEvent, paired with StopEventCast.
     */
    private object StopEventFilter : (SeldaToPlayerTrackingEvent<PlayerEvent>) -> Boolean {
        override fun invoke(event: SeldaToPlayerTrackingEvent<PlayerEvent>) =
            event.playerEvent is EndEvent
    }

    /**
     * Matches AdEndedEvent, paired with AdEventCast.
     */
    private object AdEventFilter : (SeldaToPlayerTrackingEvent<PlayerEvent>) -> Boolean {
        override fun invoke(event: SeldaToPlayerTrackingEvent<PlayerEvent>) =
            event.playerEvent is AdEndedEvent
    }

    /**
     * Matches FirstFrameEvent. No cast object here tests this class, so matching records stay
     * typed as plain PlayerEvent.
     */
    private object BufferEventFilter : (SeldaToPlayerTrackingEvent<PlayerEvent>) -> Boolean {
        override fun invoke(event: SeldaToPlayerTrackingEvent<PlayerEvent>) =
            event.playerEvent is FirstFrameEvent
    }

    /**
     * Matches MuteButtonClickEvent. Like BufferEventFilter, it has no cast partner.
     */
    private object ErrorEventFilter : (SeldaToPlayerTrackingEvent<PlayerEvent>) -> Boolean {
        override fun invoke(event: SeldaToPlayerTrackingEvent<PlayerEvent>) =
            event.playerEvent is MuteButtonClickEvent
    }

    /**
     * True only when a player state exists and reports wasStarted. A null state counts as not
     * started.
     */
    private object HasTrackingDataFilter : (VideoPlayerBlockerCtaButtonClickEvent) -> Boolean {
        override fun invoke(event: VideoPlayerBlockerCtaButtonClickEvent) = event.playerState?.wasStarted == true
    }

    /**
     * The exact complement of HasTrackingDataFilter, because both compare against true. Every
     * click passes exactly one of the two, and a null state goes here.
     */
    private object NoTrackingDataFilter : (VideoPlayerBlockerCtaButtonClickEvent) -> Boolean {
        override fun invoke(event: VideoPlayerBlockerCtaButtonClickEvent) = event.playerState?.wasStarted != true
    }

    private object ProgressEventCast : (SeldaToPlayerTrackingEvent<PlayerEvent>) -> SeldaToPlayerTrackingEvent<FloatingModeEnterClickEvent>? {
        override fun invoke(event: SeldaToPlayerTrackingEvent<PlayerEvent>): SeldaToPlayerTrackingEvent<FloatingModeEnterClickEvent>? {
            // Returning null rather than throwing lets a caller drop records of other kinds.
            return if (event.playerEvent is FloatingModeEnterClickEvent) {
                // Generic type arguments are erased at runtime, so this cast is never checked. The
                // is-test just above on the wrapped event is what makes the new type argument
                // hold.
                @Suppress("UNCHECKED_CAST")
                event as SeldaToPlayerTrackingEvent<FloatingModeEnterClickEvent>
            } else {
                null
            }
        }
    }

    private object StartEventCast : (SeldaToPlayerTrackingEvent<PlayerEvent>) -> SeldaToPlayerTrackingEvent<CaptionDisabledEvent>? {
        override fun invoke(event: SeldaToPlayerTrackingEvent<PlayerEvent>): SeldaToPlayerTrackingEvent<CaptionDisabledEvent>? {
            // Same pattern as ProgressEventCast: the is-test on the wrapped event guards the
            // unchecked cast, and any other class gives null.
            return if (event.playerEvent is CaptionDisabledEvent) {
                @Suppress("UNCHECKED_CAST")
                event as SeldaToPlayerTrackingEvent<CaptionDisabledEvent>
            } else {
                null
            }
        }
    }

    private object EndEventCast : (SeldaToPlayerTrackingEvent<PlayerEvent>) -> SeldaToPlayerTrackingEvent<FloatingModeExitClickEvent>? {
        override fun invoke(event: SeldaToPlayerTrackingEvent<PlayerEvent>): SeldaToPlayerTrackingEvent<FloatingModeExitClickEvent>? {
            // Narrows to FloatingModeExitClickEvent, the class EndEventFilter accepts.
            return if (event.playerEvent is FloatingModeExitClickEvent) {
                @Suppress("UNCHECKED_CAST")
                event as SeldaToPlayerTrackingEvent<FloatingModeExitClickEvent>
            } else {
                null
            }
        }
    }

    private object SeekEventCast : (SeldaToPlayerTrackingEvent<PlayerEvent>) -> SeldaToPlayerTrackingEvent<ErrorEvent>? {
        override fun invoke(event: SeldaToPlayerTrackingEvent<PlayerEvent>): SeldaToPlayerTrackingEvent<ErrorEvent>? {
            // Narrows to ErrorEvent, the class SeekEventFilter accepts.
            return if (event.playerEvent is ErrorEvent) {
                @Suppress("UNCHECKED_CAST")
                event as SeldaToPlayerTrackingEvent<ErrorEvent>
            } else {
                null
            }
        }
    }

    private object PauseEventCast : (SeldaToPlayerTrackingEvent<PlayerEvent>) -> SeldaToPlayerTrackingEvent<CaptionEnabledEvent>? {
        override fun invoke(event: SeldaToPlayerTrackingEvent<PlayerEvent>): SeldaToPlayerTrackingEvent<CaptionEnabledEvent>? {
            // Narrows to CaptionEnabledEvent, the class PauseEventFilter accepts.
            return if (event.playerEvent is CaptionEnabledEvent) {
                @Suppress("UNCHECKED_CAST")
                event as SeldaToPlayerTrackingEvent<CaptionEnabledEvent>
            } else {
                null
            }
        }
    }

    private object StopEventCast : (SeldaToPlayerTrackingEvent<PlayerEvent>) -> SeldaToPlayerTrackingEvent<EndEvent>? {
        override fun invoke(event: SeldaToPlayerTrackingEvent<PlayerEvent>): SeldaToPlayerTrackingEvent<EndEvent>? {
            // Narrows to EndEvent, the class StopEventFilter accepts.
            return if (event.playerEvent is EndEvent) {
                @Suppress("UNCHECKED_CAST")
                event as SeldaToPlayerTrackingEvent<EndEvent>
            } else {
                null
            }
        }
    }

    private object AdEventCast : (SeldaToPlayerTrackingEvent<PlayerEvent>) -> SeldaToPlayerTrackingEvent<AdEndedEvent>? {
        override fun invoke(event: SeldaToPlayerTrackingEvent<PlayerEvent>): SeldaToPlayerTrackingEvent<AdEndedEvent>? {
            // Narrows to AdEndedEvent, the class AdEventFilter accepts. A record that fails the
            // test returns null.
            return if (event.playerEvent is AdEndedEvent) {
                @Suppress("UNCHECKED_CAST")
                event as SeldaToPlayerTrackingEvent<AdEndedEvent>
            } else {
                null
            }
        }
    }

    private class ProgressPercentMapper(private val receiver: VideoPlayerTrackingEventDispatcher) :
        (SeldaToPlayerTrackingEvent<ProgressEvent>) -> ProgressEventWithPercentsWatched {
        /**
         * Calls through to the dispatcher's milestone calculation, so every rounding and capping
         * rule there applies unchanged. It keeps the dispatcher it was given.
         */
        override fun invoke(p1: SeldaToPlayerTrackingEvent<ProgressEvent>): ProgressEventWithPercentsWatched =
            receiver.mapToProgressEventWithPercentsWatched(p1)
    }

    /**
     * Delegates to mapToSeldaToPlayerTrackingEvent on the owning dispatcher; the receiver is held
     * for as long as this object is referenced.
     */
    private class TrackingEventMapper(private val receiver: VideoPlayerTrackingEventDispatcher) :
        (VideoPlayerSeldaToEvent) -> SeldaToPlayerTrackingEvent<PlayerEvent> {
        /**
         * Adds nothing of its own: route and secondsWatched come straight from the incoming event.
         */
        override fun invoke(p1: VideoPlayerSeldaToEvent): SeldaToPlayerTrackingEvent<PlayerEvent> =
            receiver.mapToSeldaToPlayerTrackingEvent(p1)
    }

    /**
     * Takes only the route of the attached view and discards the rest of the event.
     */
    private object TrackingSourceMapper : (VideoPlayerViewAttachedEvent) -> VideoPlayerModel {
        override fun invoke(p1: VideoPlayerViewAttachedEvent): VideoPlayerModel = p1.route
    }

    // Each of the following forwards a stream error to the logger.
    private class ErrorProbe(private val receiver: Forest) : (Throwable) -> Unit {
        /**
         * Timber's e(Throwable) logs at error level through every planted tree. With no tree
         * planted, nothing is written.
         */
        override fun invoke(p1: Throwable) = receiver.e(p1)
    }

    private class ErrorCollector(private val receiver: Forest) : (Throwable) -> Unit {
        /**
         * Same body as ErrorProbe: the error is logged through the Forest it was given, and
         * nothing is returned or rethrown.
         */
        override fun invoke(p1: Throwable) = receiver.e(p1)
    }

    private class ErrorDispatcher(private val receiver: Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = receiver.e(p1)
    }

    private class ErrorLogger(private val receiver: Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = receiver.e(p1)
    }

    private class ErrorTap(private val receiver: Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = receiver.e(p1)
    }

    private class ErrorBridge(private val receiver: Forest) : (Throwable) -> Unit {
        /**
         * Identical to the other handlers, so swapping one for another changes nothing but the
         * name.
         */
        override fun invoke(p1: Throwable) = receiver.e(p1)
    }

    private class ErrorSubscription(private val receiver: Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = receiver.e(p1)
    }

    private class ErrorWrapper(private val receiver: Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = receiver.e(p1)
    }

    private class ErrorListener(private val receiver: Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = receiver.e(p1)
    }

    private class ErrorChannel(private val receiver: Forest) : (Throwable) -> Unit {
        /**
         * Logs only the Throwable itself, with no added message or event context.
         */
        override fun invoke(p1: Throwable) = receiver.e(p1)
    }

    private class ErrorNotifier(private val receiver: Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = receiver.e(p1)
    }

    private class ErrorObserver(private val receiver: Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = receiver.e(p1)
    }

    private class ErrorPublisher(private val receiver: Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = receiver.e(p1)
    }

    private class ErrorRelay(private val receiver: Forest) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = receiver.e(p1)
    }

    private class ErrorWatcher(private val receiver: Forest) : (Throwable) -> Unit {
        /**
         * Like every handler above, it handles the error by logging it, so processing goes on
         * without it being rethrown.
         */
        override fun invoke(p1: Throwable) = receiver.e(p1)
    }
}
