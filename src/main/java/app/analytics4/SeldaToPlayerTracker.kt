/*
 * Turns streams of video player events into VideoAnalytics calls through RxJava pipelines.
 * subscribeToVideoPlayerEvents is the entry point: it reports play clicks, view attachments and
 * blocker events directly, and wraps each VideoPlayerSeldaToEvent for
 * subscribeToSeldaToPlayerEvents, which splits that stream by player event type. The first frame
 * of each video id starts a progress subscription: throttled watched reports for live streams,
 * plus percentage milestones for on-demand ones. Every subscription is added to the
 * CompositeDisposable returned to the caller, so disposing that one object stops all tracking,
 * including progress subscriptions created later.
 */
package app.analytics4

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.page.Metadata
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import video.player.VideoPlayerModel
import videoplayer.event.VideoPlayerSeldaToEvent
import videoplayer.event.VideoPlayerBlockerCtaButtonClickEvent
import videoplayer.event.VideoPlayerBlockerImpressionEvent
import videoplayer.event.VideoPlayerEvent
import videoplayer.event.VideoPlayerPlayClickEvent
import videoplayer.event.VideoPlayerViewAttachedEvent
import tvplayer.events.AdBreakEndedEvent
import tvplayer.events.AdBreakStartedEvent
import tvplayer.events.SeldaToPlayerAdEndedEvent
import tvplayer.events.SeldaToPlayerEndEvent as CompletedEvent
import tvplayer.events.SeldaToPlayerErrorEvent
import tvplayer.events.SeldaToPlayerFirstFrameEvent
import tvplayer.events.SeldaToPlayerMuteEvent
import tvplayer.events.SeldaToPlayerPauseEvent
import tvplayer.events.SeldaToPlayerPlayEvent
import tvplayer.events.PlaybackEndedEvent
import tvplayer.events.PlayerEvent
import tvplayer.events.SeldaToPlayerProgressEvent
import tvplayer.events.ResumeEvent
import tvplayer.events.SeekEvent
import tvplayer.events.StopEvent
import tvplayer.events.SeldaToPlayerUnmuteEvent
import java.util.concurrent.TimeUnit

/**
 * Maps video player events to SeldaTo player tracking events and reports them to the video tracker
 */
class SeldaToPlayerTracker(private val computationScheduler: Scheduler,
                           private val videoTracker: VideoAnalytics) {

    /**
     * Pairs a player event with the route model and the seconds watched at that moment; T is
     * declared out, so a wrapper of any PlayerEvent subtype can stand where
     * SeldaToPlayerTrackingEvent<PlayerEvent> is expected.
     */
    data class SeldaToPlayerTrackingEvent<out T : PlayerEvent>(
        val seldaToPlayerEvent: T,
        val model: VideoPlayerModel,
        val secondsWatched: Int)

    /**
     * A progress event paired with its watched percentage, already rounded down by
     * roundToMilestone to 0, 5, 25, 50, 75, 95 or 100.
     */
    data class ProgressEventWithPercentsWatched(
        val event: SeldaToPlayerTrackingEvent<SeldaToPlayerProgressEvent>,
        val percentsWatched: Int)

    companion object {
        /**
         * Only the values listed here pass the on-demand milestone filter, so the 0 and 100
         * buckets from roundToMilestone never reach trackProgressMilestone.
         */
        val progressMarks = arrayOf(5, 25, 50, 75, 95)
    }

    /**
     * Picks the progress pipeline by the isLive flag of the first-frame event's model; the caller
     * adds the returned Disposable to its own composite.
     */
    private fun subscribeForLiveOrVod(events: Observable<SeldaToPlayerTrackingEvent<SeldaToPlayerProgressEvent>>,
                                      isLive: Boolean, metadata: Metadata?): Disposable =
        if (isLive)
            subscribeToLiveProgress(events, metadata)
        else
            subscribeToVodPlayerEvents(events, metadata)

    /**
     * throttleFirst lets through the first progress event of each 15-second window, timed on
     * computationScheduler, and skip(1) drops the very first one; with progress every second from
     * t=0, trackWatched fires at about t=15, 30 and 45.
     */
    fun subscribeToLiveProgress(events: Observable<SeldaToPlayerTrackingEvent<SeldaToPlayerProgressEvent>>,
                                metadata: Metadata?
    ): Disposable =
        events
            .throttleFirst(15, TimeUnit.SECONDS, computationScheduler)
            .skip(1)
            .subscribe({
                videoTracker.trackWatched(metadata, it.model, it.seldaToPlayerEvent.playerState, it.secondsWatched)
            }, Timber::e)

    /**
     * Runs two independent subscriptions on the same progress stream, periodic watched reports and
     * one report per milestone, both held by the returned composite.
     */
    @VisibleForTesting
    fun subscribeToVodPlayerEvents(events: Observable<SeldaToPlayerTrackingEvent<SeldaToPlayerProgressEvent>>,
                                   metadata: Metadata?
    ): Disposable =
        CompositeDisposable().apply {

            // With progress every second from t=0, throttleFirst passes t=0, 10 and 20, and after
            // the skip the first trackWatched comes at t=10.
            events
                .throttleFirst(10, TimeUnit.SECONDS, computationScheduler)
                // drop the first iteration not to track the 0% watched video
                .skip(1)
                .subscribe({
                    videoTracker.trackWatched(metadata, it.model, it.seldaToPlayerEvent.playerState, it.secondsWatched)
                }, Timber::e)
                .addTo(this)

            // distinct remembers every percentage seen on this subscription, so each milestone is
            // reported once although many progress events round to it; seeking back below a mark
            // does not report it again.
            events
                .map(this@SeldaToPlayerTracker::toProgressEvent)
                .filter { it.percentsWatched in progressMarks }
                .distinct { it.percentsWatched }
                .subscribe({
                    trackProgressMilestone(metadata, it)
                }, Timber::e)
                .addTo(this)
        }

    /**
     * Dispose the returned composite to stop all the subscriptions below, including the nested
     * SeldaTo composite and any progress subscriptions it starts later.
     */
    fun subscribeToVideoPlayerEvents(events: Observable<VideoPlayerEvent>, metadata: Metadata?): Disposable =
        CompositeDisposable().apply {
            events
                .ofType(VideoPlayerPlayClickEvent::class.java)
                .subscribe({
                    videoTracker.trackPlayClick(metadata, it.route, it.playerState, it.secondsWatched)
                }, Timber::e)
                .addTo(this)

            // distinct on the route's widgetId keeps one impression per widget for the lifetime of
            // this subscription, even when the view is attached again.
            events
                .ofType(VideoPlayerViewAttachedEvent::class.java)
                .distinct { it.route.widgetId }
                .subscribe({
                    videoTracker.trackImpression(metadata, it.route, it.playerState, it.secondsWatched)
                }, Timber::e)
                .addTo(this)

            // Blocker CTA clicks and blocker impressions are each split on route.isLive into a
            // live and a non-live tracker call; the two filters are complementary, so every such
            // event reaches exactly one of them.
            events
                .ofType(VideoPlayerBlockerCtaButtonClickEvent::class.java)
                .filter { it.route.isLive }
                .subscribe({
                    videoTracker.trackLiveBlockerCtaClick(it.route.jwVideoId, metadata, it.route, it.playerState, it.secondsWatched)
                }, Timber::e)
                .addTo(this)

            events
                .ofType(VideoPlayerBlockerCtaButtonClickEvent::class.java)
                .filter { !it.route.isLive }
                .subscribe({
                    videoTracker.trackBlockerCtaClick(it.route.jwVideoId, metadata, it.route, it.playerState, it.secondsWatched)
                }, Timber::e)
                .addTo(this)

            events
                .ofType(VideoPlayerBlockerImpressionEvent::class.java)
                .filter { it.route.isLive }
                .subscribe({
                    videoTracker.trackLiveBlockerImpression(it.route.jwVideoId, metadata, it.route, it.playerState, it.secondsWatched)
                }, Timber::e)
                .addTo(this)

            events
                .ofType(VideoPlayerBlockerImpressionEvent::class.java)
                .filter { !it.route.isLive }
                .subscribe({
                    videoTracker.trackBlockerImpression(it.route.jwVideoId, metadata, it.route, it.playerState, it.secondsWatched)
                }, Timber::e)
                .addTo(this)

            // Wraps each SeldaTo event with its route as model and its seconds watched, then feeds
            // the type-dispatching pipelines, whose composite is nested in this one.
            subscribeToSeldaToPlayerEvents(
                events
                    .ofType(VideoPlayerSeldaToEvent::class.java)
                    .map(this@SeldaToPlayerTracker::toSeldaToPlayerTrackingEvent),
                metadata
            ).addTo(this)
        }

    /**
     * Each branch filters the same stream with isTypeOf and narrows it with asTypeOf, so it sees
     * only events of its own type; handling a new event type means adding one more such branch.
     */
    fun subscribeToSeldaToPlayerEvents(events: Observable<SeldaToPlayerTrackingEvent<PlayerEvent>>, metadata: Metadata?): Disposable =
        CompositeDisposable().apply {

            events
                .filter { it.isTypeOf<SeldaToPlayerAdEndedEvent>() }
                .map { it.asTypeOf<SeldaToPlayerAdEndedEvent>() }
                .subscribe({
                    videoTracker.trackAdEnd(metadata, it.model, it.seldaToPlayerEvent.playerState, it.secondsWatched)
                }, Timber::e)
                .addTo(this)

            events
                .filter { it.isTypeOf<SeldaToPlayerPlayEvent>() }
                .map { it.asTypeOf<SeldaToPlayerPlayEvent>() }
                .subscribe({
                    videoTracker.trackPlay(metadata, it.model, it.seldaToPlayerEvent.playerState, it.secondsWatched)
                }, Timber::e)
                .addTo(this)

            events
                .filter { it.isTypeOf<SeldaToPlayerPauseEvent>() }
                .map { it.asTypeOf<SeldaToPlayerPauseEvent>() }
                .subscribe({
                    videoTracker.trackPause(metadata, it.model, it.seldaToPlayerEvent.playerState, it.secondsWatched)
                }, Timber::e)
                .addTo(this)

            // A stop is reported through trackPause, the same call a pause makes.
            events
                .filter { it.isTypeOf<StopEvent>() }
                .map { it.asTypeOf<StopEvent>() }
                .subscribe({
                    videoTracker.trackPause(metadata, it.model, it.seldaToPlayerEvent.playerState, it.secondsWatched)
                }, Timber::e)
                .addTo(this)

            events
                .filter { it.isTypeOf<ResumeEvent>() }
                .map { it.asTypeOf<ResumeEvent>() }
                .subscribe({
                    videoTracker.trackResume(metadata, it.model, it.seldaToPlayerEvent.playerState, it.secondsWatched)
                }, Timber::e)
                .addTo(this)

            events
                .filter { it.isTypeOf<SeldaToPlayerErrorEvent>() }
                .map { it.asTypeOf<SeldaToPlayerErrorEvent>() }
                .subscribe({
                    // The error code is sent as a string, followed by the error message.
                    videoTracker.trackError(
                        it.seldaToPlayerEvent.error.code.toString(),
                        it.seldaToPlayerEvent.error.message,
                        metadata,
                        it.model,
                        it.seldaToPlayerEvent.playerState,
                        it.secondsWatched
                    )
                }, Timber::e)
                .addTo(this)

            // Both this end event and PlaybackEndedEvent further down call trackCompleted.
            events
                .filter { it.isTypeOf<CompletedEvent>() }
                .map { it.asTypeOf<CompletedEvent>() }
                .subscribe({
                    videoTracker.trackCompleted(metadata, it.model, it.seldaToPlayerEvent.playerState, it.secondsWatched)
                }, Timber::e)
                .addTo(this)

            events
                .filter { it.isTypeOf<SeldaToPlayerMuteEvent>() }
                .map { it.asTypeOf<SeldaToPlayerMuteEvent>() }
                .subscribe({
                    videoTracker.trackMute(metadata, it.model, it.seldaToPlayerEvent.playerState, it.secondsWatched)
                }, Timber::e)
                .addTo(this)

            events
                .filter { it.isTypeOf<SeldaToPlayerUnmuteEvent>() }
                .map { it.asTypeOf<SeldaToPlayerUnmuteEvent>() }
                .subscribe({
                    videoTracker.trackUnmute(metadata, it.model, it.seldaToPlayerEvent.playerState, it.secondsWatched)
                }, Timber::e)
                .addTo(this)

            // once per video, track the first frame and start the live or on-demand progress tracking
            events
                .filter { it.isTypeOf<SeldaToPlayerFirstFrameEvent>() }
                .map { it.asTypeOf<SeldaToPlayerFirstFrameEvent>() }
                .distinct { it.model.jwVideoId }
                .subscribe({
                    // Reports the first frame before the progress subscription for this video is
                    // set up.
                    trackSeldaToEvent(it, metadata)
                    // The progress subscription is created inside this callback but added to the
                    // enclosing composite, so disposing the result of
                    // subscribeToSeldaToPlayerEvents stops it too; distinct on jwVideoId starts at
                    // most one per video id.
                    subscribeForLiveOrVod(
                        events
                            .filter { event -> event.isTypeOf<SeldaToPlayerProgressEvent>() }
                            .map { event -> event.asTypeOf<SeldaToPlayerProgressEvent>() },
                        it.model.isLive,
                        metadata
                    ).addTo(this)
                }, Timber::e)
                .addTo(this)

            events
                .filter { it.isTypeOf<AdBreakStartedEvent>() }
                .map { it.asTypeOf<AdBreakStartedEvent>() }
                .subscribe({
                    // Besides the usual metadata, model, state and seconds, the ad id and the ad
                    // break position are passed.
                    videoTracker.trackAdBreakStarted(
                        it.seldaToPlayerEvent.adId,
                        metadata,
                        it.model,
                        it.seldaToPlayerEvent.playerState,
                        it.secondsWatched,
                        it.seldaToPlayerEvent.adBreak.position
                    )
                }, Timber::e)
                .addTo(this)

            events
                .filter { it.isTypeOf<SeekEvent>() }
                .map { it.asTypeOf<SeekEvent>() }
                .subscribe({
                    videoTracker.trackSeek(metadata, it.model, it.seldaToPlayerEvent.playerState, it.secondsWatched)
                }, Timber::e)
                .addTo(this)

            // distinct on adId reports the end of each ad id once per subscription, while the ad
            // break start above is reported on every event.
            events
                .filter { it.isTypeOf<AdBreakEndedEvent>() }
                .map { it.asTypeOf<AdBreakEndedEvent>() }
                .distinct { it.seldaToPlayerEvent.adId }
                .subscribe({
                    videoTracker.trackAdBreakEnded(
                        it.seldaToPlayerEvent.adId,
                        metadata,
                        it.model,
                        it.seldaToPlayerEvent.playerState,
                        it.secondsWatched,
                        it.seldaToPlayerEvent.adBreak.position
                    )
                }, Timber::e)
                .addTo(this)

            // Playback ending is reported as completed, the same call the end event above makes.
            events
                .filter { it.isTypeOf<PlaybackEndedEvent>() }
                .map { it.asTypeOf<PlaybackEndedEvent>() }
                .subscribe({
                    videoTracker.trackCompleted(metadata, it.model, it.seldaToPlayerEvent.playerState, it.secondsWatched)
                }, Timber::e)
                .addTo(this)
        }

    /**
     * Rounds down to the nearest milestone: 30 gives 25, 4 gives 0 and 100 gives 95, while
     * anything above 100 gives 100; negative values fall into the first branch and give 0.
     */
    @VisibleForTesting
    fun roundToMilestone(percentsWatched: Int) =
        when {
            percentsWatched < 5 -> 0
            percentsWatched in 5..24 -> 5
            percentsWatched in 25..49 -> 25
            percentsWatched in 50..74 -> 50
            percentsWatched in 75..94 -> 75
            percentsWatched in 95..100 -> 95
            else -> 100
        }

    /**
     * The percentage is computed in float and truncated: 30 seconds watched against a duration
     * value of 120 gives 25.0, so 25; a duration of zero or less gives 0 instead of dividing by
     * zero, and 0 then fails the milestone filter.
     */
    fun toProgressEvent(event: SeldaToPlayerTrackingEvent<SeldaToPlayerProgressEvent>): ProgressEventWithPercentsWatched {

        val percentsWatched =
            if (event.model.videoDuration.value > 0)
                (event.secondsWatched.toFloat() / event.model.videoDuration.value * 100).toInt()
            else 0

        return ProgressEventWithPercentsWatched(event, roundToMilestone(percentsWatched))
    }

    /**
     * The route is passed as the model, so the model-based tracker calls receive the route's data.
     */
    private fun toSeldaToPlayerTrackingEvent(event: VideoPlayerSeldaToEvent): SeldaToPlayerTrackingEvent<PlayerEvent> =
        SeldaToPlayerTrackingEvent(
            event.seldaToPlayerEvent,
            event.route,
            event.secondsWatched
        )

    @VisibleForTesting
    fun trackProgressMilestone(metadata: Metadata?, progressEventWithPercentsWatched: ProgressEventWithPercentsWatched) {
        val event = progressEventWithPercentsWatched.event

        // Values other than the five milestones fall through the when and make no tracker call.
        when (progressEventWithPercentsWatched.percentsWatched) {
            5 -> videoTracker.trackVideo5(metadata, event.model, event.seldaToPlayerEvent.playerState, event.secondsWatched)
            25 -> videoTracker.trackVideo25(metadata, event.model, event.seldaToPlayerEvent.playerState, event.secondsWatched)
            50 -> videoTracker.trackVideo50(metadata, event.model, event.seldaToPlayerEvent.playerState, event.secondsWatched)
            75 -> videoTracker.trackVideo75(metadata, event.model, event.seldaToPlayerEvent.playerState, event.secondsWatched)
            95 -> videoTracker.trackVideo95(metadata, event.model, event.seldaToPlayerEvent.playerState, event.secondsWatched)
        }
    }

    /**
     * Called once per video id from the first-frame branch, and reports through trackAdStarted
     * with the first-frame event's state and seconds.
     */
    private fun trackSeldaToEvent(event: SeldaToPlayerTrackingEvent<SeldaToPlayerFirstFrameEvent>, metadata: Metadata?) {
        videoTracker.trackAdStarted(metadata, event.model, event.seldaToPlayerEvent.playerState, event.secondsWatched)
    }

    /**
     * The reified T lets the check run at runtime on the wrapped event, because the wrapper's own
     * type argument is erased.
     */
    private inline fun <reified T : PlayerEvent> SeldaToPlayerTrackingEvent<PlayerEvent>.isTypeOf(): Boolean =
        seldaToPlayerEvent is T

    /** Only after isTypeOf<T>() held: the event is then a T, so the cast is safe. */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : PlayerEvent> SeldaToPlayerTrackingEvent<PlayerEvent>.asTypeOf(): SeldaToPlayerTrackingEvent<T> =
        this as SeldaToPlayerTrackingEvent<T>
}
