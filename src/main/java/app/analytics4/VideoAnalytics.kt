/*
 * Turns video player happenings (playback milestones, ads, captions, the floating player, trailer
 * and other blockers, and the recommendation widget) into named analytics events and sends them
 * on. Almost every public method follows one path: it builds a FirebaseTrackingEvent from a fixed
 * name and a parameter map. It hands that event, with the metadata, player model, player state and
 * seconds watched, to VideoPlayerTrackingEventDecorator.decorate, then passes the decorated result
 * and the metadata to AnalyticsActions.onPianoEvent. The later methods share that path through the
 * private trackPlayerEvent helper. The exception is trackVideoView, which skips the decorator and
 * reports a ClickType.VIDEO click through onEvent. The class keeps no state between calls, so its
 * methods can be called in any order.
 */
package app.analytics4

import app.seldato.model.PlayerState
import app.seldato.model.RecommendationsShownReason
import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions
import app.ui.nav.ClickType
import ch.blick.news.news.data.page.Metadata
import tracking.VideoPlayerTrackingEventDecorator
import video.player.VideoPlayerModel

/**
 * Holds no mutable state: each method reads only its own arguments and the two collaborators given
 * here. One instance can therefore be shared by every caller that reports on the same tracker.
 */
class VideoAnalytics(
    private val tracker: AnalyticsActions,
    private val videoPlayerTrackingEventDecorator: VideoPlayerTrackingEventDecorator
) {
    /**
     * Reports the watched_10 milestone. When it fires is decided by the caller, which also
     * supplies secondsWatched; that value may be null and is passed through to the decorator
     * unchanged.
     */
    fun trackWatched10(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        // The event starts with only eventAction. Everything about the video and playback that
        // gets sent is added by the decorator in the next step.
        val event = FirebaseTrackingEvent(
            "video_watched_10",
            mutableMapOf("eventAction" to "watched_10")
        )
        // decorate returns the event to send, and only that returned value reaches the tracker.
        // The event built above is not used again after this call.
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )
        // metadata travels twice, once into the decorator and once to onPianoEvent, and may be
        // null in both places.
        tracker.onPianoEvent(newEvent, metadata)
    }

    /**
     * Unlike the other playback events, this one also records whether casting is active.
     */
    fun trackWatched(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        // casting is playerState?.isCastActive, so a null playerState puts a null value under
        // casting instead of leaving the key out. For example, a null playerState gives the map
        // {casting=null, eventAction=watched} before decoration.
        val event = FirebaseTrackingEvent(
            "video_watched", mutableMapOf(
                "casting" to playerState?.isCastActive,
                "eventAction" to "watched",
            )
        )

        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )
        tracker.onPianoEvent(newEvent, metadata)
    }


    /**
     * Sends video_ads_ad_end for a single ad. The ad break as a whole is reported separately by
     * trackAdBreakEnded, which also carries adId and the break position.
     */
    fun trackAdEnd(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event = FirebaseTrackingEvent(
            "video_ads_ad_end",
            mutableMapOf("eventAction" to "ads_ad_end")
        )
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )
        tracker.onPianoEvent(newEvent, metadata)
    }

    /**
     * Counterpart of trackAdEnd for the start of a single ad. It carries no ad id of its own,
     * unlike trackAdBreakStarted.
     */
    fun trackAdStarted(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event = FirebaseTrackingEvent(
            "video_ads_ad_started",
            mutableMapOf("eventAction" to "ads_ad_started")
        )
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )

        tracker.onPianoEvent(newEvent, metadata)
    }


    /**
     * Sends video_audio with eventAction audio and no other parameter of its own. All further
     * context comes from the decorator.
     */
    fun trackAudio(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event = FirebaseTrackingEvent("video_audio", mutableMapOf("eventAction" to "audio"))
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )
        tracker.onPianoEvent(newEvent, metadata)
    }

    /**
     * Here isPlus comes from the caller as an argument. The blocker methods at the end of the
     * class read model.isPlus instead.
     */
    fun trackTrailerBlockerClick(
        isPlus: Boolean,
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        // button_text is fixed to newsPremium whatever isPlus is. The map has no eventAction key,
        // so this event is told apart from the matching impression only by its name,
        // video_element_click.
        val event = FirebaseTrackingEvent(
            "video_element_click",
            mutableMapOf(
                "element" to "trailer_blocker",
                "button_text" to "newsPremium",
                "isPlus" to isPlus
            )
        )
        // Arguments are passed by position here, so they must keep decorate's parameter order:
        // metadata, player model, player state, seconds watched. Only event is named.
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata,
                model,
                playerState,
                secondsWatched,
                event = event
            )
        tracker.onPianoEvent(newEvent, metadata)
    }

    /**
     * Uses the same element value, trailer_blocker, as trackTrailerBlockerClick so the two can be
     * matched, but carries no button_text.
     */
    fun trackTrailerBlockerImpression(
        isPlus: Boolean,
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event = FirebaseTrackingEvent(
            "video_element_impression",
            mutableMapOf("element" to "trailer_blocker", "isPlus" to isPlus)
        )

        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )
        tracker.onPianoEvent(newEvent, metadata)
    }


    /**
     * Sends video_captions. No caption language or on/off flag is added here; only the decorator
     * can add more.
     */
    fun trackCaptions(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event = FirebaseTrackingEvent(
            "video_captions",
            mutableMapOf("eventAction" to "captions")
        )
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )
        tracker.onPianoEvent(newEvent, metadata)

    }

    /**
     * Unlike the other events, the name close_floatingPlayer has no video_ prefix and is the same
     * string as its eventAction. Filters that select names starting with video_ will not match it.
     */
    fun trackFloatingPlayerClose(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event = FirebaseTrackingEvent(
            "close_floatingPlayer", mutableMapOf(
                "eventAction" to "close_floatingPlayer"
            )
        )
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )
        tracker.onPianoEvent(newEvent, metadata)
    }

    /**
     * video_end here and video_completed from trackCompleted are separate events. Sending one
     * never sends the other.
     */
    fun trackVideoEnd(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event = FirebaseTrackingEvent(
            "video_end",
            mutableMapOf("eventAction" to "video_end")
        )
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )
        tracker.onPianoEvent(newEvent, metadata)
    }

    /**
     * Same shape as trackTrailerBlockerClick, including the fixed button_text, but with element
     * endof_trailer instead of trailer_blocker.
     */
    fun trackEndOfTrailerClick(
        isPlus: Boolean,
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event = FirebaseTrackingEvent(
            "video_element_click",
            mutableMapOf(
                "element" to "endof_trailer",
                "button_text" to "newsPremium",
                "isPlus" to isPlus
            )
        )
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )
        tracker.onPianoEvent(newEvent, metadata)
    }

    /**
     * Impression counterpart of trackEndOfTrailerClick. It shares its element value and, like
     * trackTrailerBlockerImpression, has no button_text.
     */
    fun trackEndOfTrailerImpression(
        isPlus: Boolean,
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event = FirebaseTrackingEvent(
            "video_element_impression",
            mutableMapOf("element" to "endof_trailer", "isPlus" to isPlus)
        )
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )
        tracker.onPianoEvent(newEvent, metadata)
    }

    /**
     * errorCode is required, while errorMessage may be null. A null message is still stored under
     * errorMessage, with a null value.
     */
    fun trackError(
        errorCode: String,
        errorMessage: String?,
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event = FirebaseTrackingEvent(
            "video_error",
            mutableMapOf(
                "eventAction" to "action",
                "errorCode" to errorCode,
                "errorMessage" to errorMessage
            )
        )
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )
        tracker.onPianoEvent(newEvent, metadata)
    }

    /**
     * Sends video_impression. Impressions of the recommendation widget go through
     * trackWidgetImpression instead, under their own name and category.
     */
    fun trackImpression(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event = FirebaseTrackingEvent(
            "video_impression",
            mutableMapOf("eventAction" to "impression")
        )
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )
        tracker.onPianoEvent(newEvent, metadata)
    }

    /**
     * play_click is its own event. Calling this sends neither video_play nor the view click that
     * trackPlayAll adds.
     */
    fun trackPlayClick(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event = FirebaseTrackingEvent(
            "video_play_click",
            mutableMapOf("eventAction" to "play_click")
        )
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )
        tracker.onPianoEvent(newEvent, metadata)
    }

    /**
     * Sends two reports in a fixed order: the decorated video_play event first, then the video
     * view click. When metadata is null, the second report is dropped but the first is still sent.
     */
    fun trackPlayAll(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        trackPlay(metadata, model, playerState, secondsWatched)
        trackVideoView(metadata, model)
    }

    /**
     * Sends only video_play. Use trackPlayAll when the view click should be counted as well.
     */
    fun trackPlay(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event = FirebaseTrackingEvent("video_play", mutableMapOf("eventAction" to "play"))
        // metadata and playerModel are named at their own positions, which lets the remaining
        // arguments follow by position in decorate's order. Moving either named argument would
        // break that.
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(metadata = metadata, playerModel = model, playerState, secondsWatched, event)
        tracker.onPianoEvent(newEvent, metadata)
    }

    /**
     * Bypasses both the decorator and onPianoEvent and reports through onEvent instead. It needs
     * neither playerState nor secondsWatched.
     */
    fun trackVideoView(metadata: Metadata?, model: VideoPlayerModel) {
        // Joins the id and title with a colon. For example, jwVideoId abc123 and videoTitle Match
        // highlights give abc123:Match highlights.
        val action = "${model.jwVideoId}:${model.videoTitle}"
        // let runs only when metadata is non-null, so with no metadata nothing is reported and no
        // error is raised.
        metadata?.let { tracker.onEvent(ClickType.VIDEO, action, it) }
    }

    /**
     * index and title come from the caller and go under eventLabel (kept as an Int, not text) and
     * videoTitle. model is still passed to the decorator alongside them.
     */
    fun trackWidgetClick(
        index: Int,
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?,
        title: String
    ) {
        val event = FirebaseTrackingEvent(
            "video_widget_click",
            mutableMapOf(
                "eventAction" to "click",
                "eventCategory" to "widget_recommendations",
                "eventLabel" to index,
                "videoTitle" to title
            )
        )
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )
        tracker.onPianoEvent(newEvent, metadata)
    }

    /**
     * Same parameters as trackWidgetClick, but eventAction is derived from the player state
     * instead of being fixed.
     */
    fun trackWidgetImpression(
        index: Int,
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?,
        title: String
    ) {
        // BUTTON_CLICK gives impression_buttonClick and VIDEO_END gives impression_end. A null
        // playerState or a null reason gives null, which is then stored as the eventAction value.
        val eventAction = reasonToAction(playerState?.recommendationsShownReason)

        val event =
            FirebaseTrackingEvent(
                "video_widget_impression",
                mutableMapOf(
                    "eventAction" to eventAction,
                    "eventCategory" to "widget_recommendations",
                    "eventLabel" to index,
                    "videoTitle" to title
                )
            )
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(metadata, model, playerState, secondsWatched, event)
        tracker.onPianoEvent(newEvent, metadata)
    }

    /**
     * The when has no else branch and is used as an expression, so it must cover every
     * RecommendationsShownReason constant plus null. Adding a constant to that enum stops this
     * from compiling until the constant is mapped here.
     */
    fun reasonToAction(recommendationsShownReason: RecommendationsShownReason?) =
        when (recommendationsShownReason) {
            RecommendationsShownReason.BUTTON_CLICK -> "impression_buttonClick"
            RecommendationsShownReason.VIDEO_END -> "impression_end"
            null -> null
        }

    /**
     * eventAction is always close, whatever made the widget appear. Only trackWidgetImpression
     * looks at recommendationsShownReason.
     */
    fun trackWidgetClose(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event =
            FirebaseTrackingEvent(
                "video_widget_action",
                mutableMapOf(
                    "eventAction" to "close",
                    "eventCategory" to "widget_recommendations",
                )
            )
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )
        tracker.onPianoEvent(newEvent, metadata)
    }


    /**
     * Sends video_to_floating. Leaving the floating player is reported by
     * trackFloatingPlayerClose, under a name without the video_ prefix.
     */
    fun trackToFloating(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event = FirebaseTrackingEvent("video_to_floating",
            mutableMapOf("eventAction" to "to_floating"))
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )
        tracker.onPianoEvent(newEvent, metadata)
    }

    /**
     * The progress methods for 5, 25, 50, 75 and 95 differ only in name and eventAction. Nothing
     * here stops repeats, so the caller decides when each threshold is reached and must call each
     * one once per playback if each milestone is to be counted once.
     */
    fun trackVideo5(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event = FirebaseTrackingEvent("video_5", mutableMapOf("eventAction" to "video_5"))
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = event
            )
        tracker.onPianoEvent(newEvent, metadata)
    }

    fun trackVideo25(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        // secondsWatched is passed through as given. These methods never compare it with the
        // threshold in their name.
        val event = FirebaseTrackingEvent("video_25", mutableMapOf("eventAction" to "video_25"))
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(metadata = metadata, playerModel = model, playerState = playerState, secondsWatched = secondsWatched, event = event)
        tracker.onPianoEvent(newEvent, metadata)
    }

    fun trackVideo50(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event = FirebaseTrackingEvent("video_50", mutableMapOf("eventAction" to "video_50"))
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(metadata = metadata, playerModel = model, playerState = playerState, secondsWatched = secondsWatched, event = event)
        tracker.onPianoEvent(newEvent, metadata)
    }

    fun trackVideo75(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        val event = FirebaseTrackingEvent("video_75", mutableMapOf("eventAction" to "video_75"))
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(metadata = metadata, playerModel = model, playerState = playerState, secondsWatched = secondsWatched, event = event)
        tracker.onPianoEvent(newEvent, metadata)
    }

    fun trackVideo95(
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        // Last of the progress milestones. The end of playback is reported separately by
        // trackVideoEnd and trackCompleted.
        val event = FirebaseTrackingEvent("video_95", mutableMapOf("eventAction" to "video_95"))
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(metadata = metadata, playerModel = model, playerState = playerState, secondsWatched = secondsWatched, event = event)
        tracker.onPianoEvent(newEvent, metadata)
    }

    /**
     * The player events below (pause, resume, completed, mute, unmute, seek, ad breaks, blockers)
     * follow the same three steps as the ones above; name and eventAction follow their pattern
     * ("video_<action>" with eventAction "<action>").
     */
    private fun trackPlayerEvent(
        name: String,
        params: Map<String, Any?>,
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?
    ) {
        // The FirebaseTrackingEvent is built inline from the given name and params, so the
        // wrappers below pass read-only maps made with mapOf rather than mutable ones.
        val newEvent =
            videoPlayerTrackingEventDecorator.decorate(
                metadata = metadata,
                playerModel = model,
                playerState = playerState,
                secondsWatched = secondsWatched,
                event = FirebaseTrackingEvent(name, params)
            )
        // Same final step as every other event method. Whatever decorate returns is sent with the
        // original metadata.
        tracker.onPianoEvent(newEvent, metadata)
    }

    /**
     * Each wrapper has an expression body that returns trackPlayerEvent's Unit. Each call builds a
     * fresh parameter map, so no map is shared between events.
     */
    fun trackPause(metadata: Metadata?, model: VideoPlayerModel, playerState: PlayerState?, secondsWatched: Int?) =
        trackPlayerEvent("video_pause", mapOf("eventAction" to "pause"), metadata, model, playerState, secondsWatched)

    fun trackResume(metadata: Metadata?, model: VideoPlayerModel, playerState: PlayerState?, secondsWatched: Int?) =
        trackPlayerEvent("video_resume", mapOf("eventAction" to "resume"), metadata, model, playerState, secondsWatched)

    fun trackCompleted(metadata: Metadata?, model: VideoPlayerModel, playerState: PlayerState?, secondsWatched: Int?) =
        trackPlayerEvent("video_completed", mapOf("eventAction" to "completed"), metadata, model, playerState, secondsWatched)

    fun trackMute(metadata: Metadata?, model: VideoPlayerModel, playerState: PlayerState?, secondsWatched: Int?) =
        trackPlayerEvent("video_mute", mapOf("eventAction" to "mute"), metadata, model, playerState, secondsWatched)

    fun trackUnmute(metadata: Metadata?, model: VideoPlayerModel, playerState: PlayerState?, secondsWatched: Int?) =
        trackPlayerEvent("video_unmute", mapOf("eventAction" to "unmute"), metadata, model, playerState, secondsWatched)

    /**
     * No seek target or starting point is recorded. Only secondsWatched and the player state reach
     * the decorator.
     */
    fun trackSeek(metadata: Metadata?, model: VideoPlayerModel, playerState: PlayerState?, secondsWatched: Int?) =
        trackPlayerEvent("video_seek", mapOf("eventAction" to "seek"), metadata, model, playerState, secondsWatched)

    /** position is where the break sits in the video (pre, mid or post roll). */
    fun trackAdBreakStarted(
        adId: String,
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?,
        position: String
    ) = trackPlayerEvent(
        "video_ads_adbreak_started",
        mapOf("eventAction" to "ads_adbreak_started", "adId" to adId, "adBreakPosition" to position),
        metadata, model, playerState, secondsWatched
    )

    /** position is where the break sits in the video (pre, mid or post roll). */
    fun trackAdBreakEnded(
        adId: String,
        metadata: Metadata?,
        model: VideoPlayerModel,
        playerState: PlayerState?,
        secondsWatched: Int?,
        position: String
    ) = trackPlayerEvent(
        "video_ads_adbreak_end",
        mapOf("eventAction" to "ads_adbreak_end", "adId" to adId, "adBreakPosition" to position),
        metadata, model, playerState, secondsWatched
    )

    /**
     * Like the trailer blocker events: "element" tells the blocker of a video ("blocker") from
     * the one of a livestream ("live_blocker"); videoId is the blocked video.
     */
    fun trackBlockerCtaClick(videoId: String, metadata: Metadata?, model: VideoPlayerModel, playerState: PlayerState?, secondsWatched: Int?) =
        trackPlayerEvent(
            "video_element_click",
            mapOf("element" to "blocker", "blockedVideoId" to videoId, "isPlus" to model.isPlus),
            metadata, model, playerState, secondsWatched
        )

    /**
     * Like the trailer blocker events: "element" tells the blocker of a video ("blocker") from
     * the one of a livestream ("live_blocker"); videoId is the blocked video.
     */
    fun trackLiveBlockerCtaClick(videoId: String, metadata: Metadata?, model: VideoPlayerModel, playerState: PlayerState?, secondsWatched: Int?) =
        trackPlayerEvent(
            "video_element_click",
            mapOf("element" to "live_blocker", "blockedVideoId" to videoId, "isPlus" to model.isPlus),
            metadata, model, playerState, secondsWatched
        )

    /**
     * Like the trailer blocker events: "element" tells the blocker of a video ("blocker") from
     * the one of a livestream ("live_blocker"); videoId is the blocked video.
     */
    fun trackBlockerImpression(videoId: String, metadata: Metadata?, model: VideoPlayerModel, playerState: PlayerState?, secondsWatched: Int?) =
        trackPlayerEvent(
            "video_element_impression",
            mapOf("element" to "blocker", "blockedVideoId" to videoId, "isPlus" to model.isPlus),
            metadata, model, playerState, secondsWatched
        )

    /**
     * Like the trailer blocker events: "element" tells the blocker of a video ("blocker") from
     * the one of a livestream ("live_blocker"); videoId is the blocked video.
     */
    fun trackLiveBlockerImpression(videoId: String, metadata: Metadata?, model: VideoPlayerModel, playerState: PlayerState?, secondsWatched: Int?) =
        trackPlayerEvent(
            "video_element_impression",
            mapOf("element" to "live_blocker", "blockedVideoId" to videoId, "isPlus" to model.isPlus),
            metadata, model, playerState, secondsWatched
        )

    companion object
}
