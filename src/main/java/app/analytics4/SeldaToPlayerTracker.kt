package app.analytics4

import app.ui.nav.AnalyticsActions
import ch.blick.news.news.data.page.Metadata
import extensions.addTo
import io.reactivex.rxjava3.core.Observable
import app.seldato.model.SeldaToRecommendationModel
import playermodel.BlickTvPlayerModel
import app.tracking4.FirebaseTrackingEvent
import tvplayer.events.AdEndedEvent
import tvplayer.events.AdStartedEvent
import tvplayer.events.SeldaToPlayerRecommendationsClickEvent
import tvplayer.events.SeldaToPlayerRecommendationsCloseEvent
import tvplayer.events.SeldaToPlayerRecommendationsImpressionEvent
import tvplayer.events.SeldaToPlayerUnmuteButtonClickEvent
import tvplayer.events.FirstFrameEvent
import tvplayer.events.PlayerEvent
import tvplayer.events.ProgressEvent
import video.player.VideoPlayerModel

class SeldaToPlayerTracker(private val tracker: AnalyticsActions) {

    class SeldaToPlayerTrackingEvent<T : PlayerEvent>(
        val seldaToPlayerEvent: T,
        val model: BlickTvPlayerModel,
    )

    /**
     * Live streams report one "live" event per incoming progress event, with no percentage
     * filtering. Video on demand reports each supported percentage at most once.
     */
    private fun subscribeForLiveOrVod(
        events: Observable<SeldaToPlayerTrackingEvent<ProgressEvent>>,
        live: Boolean,
        metadata: Metadata,
    ) = when {
        live -> subscribeForLiveEvent(events, metadata)
        else -> subscribeForProgressEvent(events, metadata)
    }

    /**
     * Only percentages in supportedCodes() pass, and distinct keeps the first event per percentage
     * for the lifetime of this subscription. Ten events at 25 therefore give one "progress-25" /
     * "25%" event.
     */
    private fun subscribeForProgressEvent(
        progressEvents: Observable<SeldaToPlayerTrackingEvent<ProgressEvent>>,
        metadata: Metadata
    ) = progressEvents
        .map(ProgressEventWithPercentsWatched.Companion)
        .filter(SupportedCodeFilter)
        .distinct(CodeIdExtractor)
        .map { it.percentsWatched }
        .subscribe({ trackProgressEvent(it, metadata) }, timber.log.Timber::e)

    /**
     * Every progress event is tracked here without deduplication. A null model label becomes an
     * empty eventLabel.
     */
    private fun subscribeForLiveEvent(
        progressEvents: Observable<SeldaToPlayerTrackingEvent<ProgressEvent>>,
        metadata: Metadata
    ) = progressEvents
        .subscribe({
            tracker.onPianoEvent(
                FirebaseTrackingEvent(
                    AnalyticsParamKeys.LIVE.action, mutableMapOf(
                        AnalyticsParamKeys.EVENT_CATEGORY.key to Media.VIDEO_PLAYER,
                        AnalyticsParamKeys.EVENT_ACTION.key to Player.LIVE,
                        AnalyticsParamKeys.EVENT_LABEL.key to (it.model.label ?: ""),
                    )
                ), metadata
            )
        }, timber.log.Timber::e)

    /**
     * Tracks the start of playback. The model label goes into eventAction, and the eventLabel is
     * fixed to "start".
     */
    private fun trackPlayEvent(
        trackingEvent: SeldaToPlayerTrackingEvent<FirstFrameEvent>,
        metadata: Metadata
    ) {
        tracker.onPianoEvent(
            FirebaseTrackingEvent(
                AnalyticsParamKeys.PLAY.action, mutableMapOf(
                    AnalyticsParamKeys.EVENT_CATEGORY.key to Media.VIDEO_PLAYER,
                    AnalyticsParamKeys.EVENT_ACTION.key to trackingEvent.model.label,
                    AnalyticsParamKeys.EVENT_LABEL.key to "start",
                )
            ), metadata
        )
    }

    /**
     * The percentage is written into both fields, e.g. 50 gives eventAction "progress-50" and
     * eventLabel "50%".
     */
    private fun trackProgressEvent(
        progress: Int,
        metadata: Metadata,
    ) {
        tracker.onPianoEvent(
            FirebaseTrackingEvent(
                AnalyticsParamKeys.PROGRESS.action, mutableMapOf(
                    AnalyticsParamKeys.EVENT_CATEGORY.key to Media.VIDEO_PLAYER,
                    AnalyticsParamKeys.EVENT_ACTION.key to "progress-$progress",
                    AnalyticsParamKeys.EVENT_LABEL.key to "${progress}%",
                )
            ), metadata
        )
    }

    /**
     * Wraps only the watched percentage, so the later filter and distinct steps work on a plain
     * Int.
     */
    private class ProgressEventWithPercentsWatched {
        var percentsWatched = 0

        /**
         * The companion object is the mapping function itself, which lets the pipeline pass the
         * class name to map.
         */
        companion object : Function1<SeldaToPlayerTrackingEvent<ProgressEvent>, ProgressEventWithPercentsWatched> {
            override fun invoke(event: SeldaToPlayerTrackingEvent<ProgressEvent>): ProgressEventWithPercentsWatched {
                return ProgressEventWithPercentsWatched().apply {
                    percentsWatched = event.seldaToPlayerEvent.percentsWatched
                }
            }
        }
    }

    private object SupportedCodeFilter :
        Function1<ProgressEventWithPercentsWatched, Boolean> {
        override fun invoke(event: ProgressEventWithPercentsWatched): Boolean {
            return supportedCodes().contains(event.percentsWatched)
        }

    }

    private object CodeIdExtractor :
        Function1<ProgressEventWithPercentsWatched, Int> {
        override fun invoke(event: ProgressEventWithPercentsWatched): Int {
            return event.percentsWatched
        }
    }

    /**
     * Handles one first-frame event. It starts progress tracking for the same widget and reports
     * the play event.
     */
    private class PlayEventHandler(
        private val tracker: SeldaToPlayerTracker,
        private val events: Observable<SeldaToPlayerTrackingEvent<out PlayerEvent>>,
        private val metadata: Metadata,
        private val compositeDisposable: io.reactivex.rxjava3.disposables.CompositeDisposable
    ) :
        Function1<SeldaToPlayerTrackingEvent<FirstFrameEvent>, Unit> {
        /**
         * Each first-frame event adds a new subscription to compositeDisposable, and with it a
         * fresh distinct state. A replay of the same widget therefore reports its percentages
         * again.
         */
        override fun invoke(playEvent: SeldaToPlayerTrackingEvent<FirstFrameEvent>) {
            events
                .filter(PlaybackTypeFilter())
                .map(PlaybackTypeCast)
                .filter(SameWidgetFilter(playEvent))
                .let {
                    // Whether the model is live is read once, from the first-frame event, and
                    // applies to every later progress event of this subscription.
                    tracker.subscribeForLiveOrVod(
                        it,
                        playEvent.model.isLive,
                        metadata
                    )
                }
                .addTo(compositeDisposable)
            // The play event is reported after the progress subscription has been set up.
            tracker.trackPlayEvent(playEvent, metadata)
        }

    }

    private object PlayerStateTypeFilter :
        Function1<SeldaToPlayerTrackingEvent<out PlayerEvent>, Boolean> {
        override fun invoke(event: SeldaToPlayerTrackingEvent<out PlayerEvent>): Boolean {
            return event.seldaToPlayerEvent is FirstFrameEvent
        }
    }

    private object PlayerStateCast :
        Function1<SeldaToPlayerTrackingEvent<out PlayerEvent>, SeldaToPlayerTrackingEvent<FirstFrameEvent>?> {
        override fun invoke(event: SeldaToPlayerTrackingEvent<out PlayerEvent>): SeldaToPlayerTrackingEvent<FirstFrameEvent>? {
            // Returns null instead of throwing for other event types, so it only gives a non-null
            // result after the matching filter.
            return if (event.seldaToPlayerEvent !is FirstFrameEvent) null else event as SeldaToPlayerTrackingEvent<FirstFrameEvent>
        }
    }

    private object PlayerStateIdExtractor :
        Function1<SeldaToPlayerTrackingEvent<FirstFrameEvent>, BlickTvPlayerModel> {
        override fun invoke(event: SeldaToPlayerTrackingEvent<FirstFrameEvent>): BlickTvPlayerModel {
            return event.model
        }
    }


    private class PlaybackTypeFilter :
        Function1<SeldaToPlayerTrackingEvent<out PlayerEvent>, Boolean> {
        override fun invoke(event: SeldaToPlayerTrackingEvent<out PlayerEvent>): Boolean {
            return event.seldaToPlayerEvent is ProgressEvent
        }
    }

    /**
     * Used right after PlaybackTypeFilter, so the null branch is not reached in that pipeline.
     */
    private object PlaybackTypeCast :
        Function1<SeldaToPlayerTrackingEvent<out PlayerEvent>, SeldaToPlayerTrackingEvent<ProgressEvent>?> {
        override fun invoke(event: SeldaToPlayerTrackingEvent<out PlayerEvent>): SeldaToPlayerTrackingEvent<ProgressEvent>? {
            return if (event.seldaToPlayerEvent is ProgressEvent) event as SeldaToPlayerTrackingEvent<ProgressEvent> else null
        }
    }

    private class SameWidgetFilter(
        private val playEvent: SeldaToPlayerTrackingEvent<FirstFrameEvent>,
    ) :
        Function1<SeldaToPlayerTrackingEvent<ProgressEvent>, Boolean> {

        override fun invoke(
            event: SeldaToPlayerTrackingEvent<ProgressEvent>
        ): Boolean {
            // Compares widget ids with ==, so two null ids also count as the same widget.
            return event.model.widgetId == playEvent.model.widgetId
        }
    }

    private object RecommendationsClickFilter :
        Function1<SeldaToPlayerTrackingEvent<out PlayerEvent>, Boolean> {
        override fun invoke(event: SeldaToPlayerTrackingEvent<out PlayerEvent>): Boolean {
            return event.seldaToPlayerEvent is SeldaToPlayerRecommendationsClickEvent
        }
    }

    private object RecommendationsClickCast :
        Function1<SeldaToPlayerTrackingEvent<out PlayerEvent>, SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsClickEvent>?> {
        override fun invoke(event: SeldaToPlayerTrackingEvent<out PlayerEvent>): SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsClickEvent>? {
            return if (event.seldaToPlayerEvent is SeldaToPlayerRecommendationsClickEvent) event as SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsClickEvent> else null
        }

    }

    private object RecommendationsCloseFilter :
        Function1<SeldaToPlayerTrackingEvent<out PlayerEvent>, Boolean> {

        override fun invoke(event: SeldaToPlayerTrackingEvent<out PlayerEvent>): Boolean {
            return event.seldaToPlayerEvent is SeldaToPlayerRecommendationsCloseEvent
        }

    }

    private object RecommendationsCloseCast :
        Function1<SeldaToPlayerTrackingEvent<out PlayerEvent>, SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsCloseEvent>?> {

        override fun invoke(event: SeldaToPlayerTrackingEvent<out PlayerEvent>): SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsCloseEvent>? {
            return if (event.seldaToPlayerEvent is SeldaToPlayerRecommendationsCloseEvent) event as SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsCloseEvent> else null
        }
    }

    private object RecommendationsImpressionFilter : (SeldaToPlayerTrackingEvent<out PlayerEvent>) -> Boolean {
        override fun invoke(event: SeldaToPlayerTrackingEvent<out PlayerEvent>): Boolean {
            return event.seldaToPlayerEvent is SeldaToPlayerRecommendationsImpressionEvent
        }
    }

    private object RecommendationsImpressionCast :
        Function1<SeldaToPlayerTrackingEvent<out PlayerEvent>, SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsImpressionEvent>?> {

        override fun invoke(event: SeldaToPlayerTrackingEvent<out PlayerEvent>): SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsImpressionEvent>? {
            return if (event.seldaToPlayerEvent is SeldaToPlayerRecommendationsImpressionEvent) event as SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsImpressionEvent> else null
        }
    }

    private object RecommendationExtractor :
        Function1<SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsImpressionEvent>, SeldaToRecommendationModel> {
        override fun invoke(event: SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsImpressionEvent>): SeldaToRecommendationModel {
            return event.seldaToPlayerEvent.recommendation
        }
    }

    private object UnmuteButtonClickCast :
        (SeldaToPlayerTrackingEvent<out PlayerEvent>) -> SeldaToPlayerTrackingEvent<SeldaToPlayerUnmuteButtonClickEvent>? {
        override fun invoke(event: SeldaToPlayerTrackingEvent<out PlayerEvent>): SeldaToPlayerTrackingEvent<SeldaToPlayerUnmuteButtonClickEvent>? {
            return if (event.seldaToPlayerEvent is SeldaToPlayerUnmuteButtonClickEvent) event as SeldaToPlayerTrackingEvent<SeldaToPlayerUnmuteButtonClickEvent> else null
        }
    }

    private object UnmuteButtonClickFilter : (SeldaToPlayerTrackingEvent<out PlayerEvent>) -> Boolean {
        override fun invoke(event: SeldaToPlayerTrackingEvent<out PlayerEvent>): Boolean {
            return event.seldaToPlayerEvent is SeldaToPlayerUnmuteButtonClickEvent
        }
    }

    private object AdEndedFilter : (SeldaToPlayerTrackingEvent<out PlayerEvent>) -> Boolean {
        override fun invoke(event: SeldaToPlayerTrackingEvent<out PlayerEvent>): Boolean {
            return event.seldaToPlayerEvent is AdEndedEvent
        }
    }

    private object AdStartedFilter : (SeldaToPlayerTrackingEvent<out PlayerEvent>) -> Boolean {
        override fun invoke(event: SeldaToPlayerTrackingEvent<out PlayerEvent>): Boolean {
            return event.seldaToPlayerEvent is AdStartedEvent
        }
    }

    private object AdEndedCast :
        (SeldaToPlayerTrackingEvent<out PlayerEvent>) -> SeldaToPlayerTrackingEvent<AdEndedEvent>? {
        override fun invoke(event: SeldaToPlayerTrackingEvent<out PlayerEvent>): SeldaToPlayerTrackingEvent<AdEndedEvent>? {
            return if (event.seldaToPlayerEvent is AdEndedEvent) event as SeldaToPlayerTrackingEvent<AdEndedEvent> else null
        }
    }

    private object AdStartedCast :
        (SeldaToPlayerTrackingEvent<out PlayerEvent>) -> SeldaToPlayerTrackingEvent<AdStartedEvent>? {
        override fun invoke(event: SeldaToPlayerTrackingEvent<out PlayerEvent>): SeldaToPlayerTrackingEvent<AdStartedEvent>? {
            return if (event.seldaToPlayerEvent is AdStartedEvent) event as SeldaToPlayerTrackingEvent<AdStartedEvent> else null
        }
    }

    private object EnabledVideoFilter : (VideoPlayerModel) -> Boolean {
        override fun invoke(video: VideoPlayerModel): Boolean {
            // A null settings value counts as disabled.
            return video.settings?.isEnabled == true
        }
    }

    private object DisabledVideoFilter : (VideoPlayerModel) -> Boolean {
        override fun invoke(video: VideoPlayerModel): Boolean {
            // The exact complement of EnabledVideoFilter: null settings or a disabled setting both
            // pass here.
            return video.settings?.isEnabled != true
        }
    }

}
