/*
 * Builds parameter maps for bite-player video events and hands them, with the caller's metadata,
 * to the injected Tracker, which is the only state the class holds. baseParams supplies the
 * identity fields shared by every event, and playbackParams adds audio and duration on top of
 * them. Each send or track method picks a fixed event name, adds any extra keys and calls one
 * Tracker method. trackVideoPlayback sends the play event and then a title key, and trackMoreInfo
 * sends the click event and then the article.
 */
package cydevo.analytics

import app.tracking4.FirebaseTrackingEvent
import ch.blick.news.cydevo.domain.CydeVoMetadata
import app.net.target.Link

class BiteVideoTracker(private val tracker: Tracker) {
    /**
     * A new mutable map is built on every call, so callers can add keys without touching other
     * events. playerMode and playerType are always the constants "fastlane" and "bite". A null
     * videoId or videoTitle stays in the map as a key with a null value rather than being dropped.
     */
    fun baseParams(
        articleId: String,
        videoId: String?,
        videoTitle: String?
    ): MutableMap<String, Any?> = mutableMapOf(
        "biteId" to articleId,
        "playerMode" to "fastlane",
        "playerType" to "bite",
        "videoId" to videoId,
        "videoTitle" to videoTitle
    )

    fun playbackParams(
        articleId: String,
        duration: Int,
        isAudioOn: Boolean,
        videoId: String?,
        videoTitle: String?
    ): MutableMap<String, Any?> {
        val params = baseParams(articleId, videoId, videoTitle)
        // Audio is stored as the text "true" or "false", while duration keeps its Int type.
        params["audio"] = isAudioOn.toString()
        params["duration"] = duration
        return params
    }

    /**
     * Plain concatenation turns a null title into the text "null": article "a1" with title "Clip"
     * gives "a1:Clip", and with a null title gives "a1:null".
     */
    fun videoKey(articleId: String, videoTitle: String?): String =
        articleId + ":" + videoTitle


    /**
     * Sends "video_watched_5" with the same playback fields as the play and end events.
     */
    fun sendVideoWatched5(
        articleId: String,
        duration: Int,
        isAudioOn: Boolean,
        metadata: CydeVoMetadata,
        videoId: String?,
        videoTitle: String?
    ) {
        val params = playbackParams(
            articleId = articleId,
            isAudioOn = isAudioOn,
            duration = duration,
            videoId = videoId,
            videoTitle = videoTitle
        )

        tracker.trackEvent(
            event = FirebaseTrackingEvent("video_watched_5", params),
            metadata = metadata
        )
    }

    fun sendVideoTitle(
        articleId: String,
        metadata: CydeVoMetadata,
        videoTitle: String?
    ) {
        val key = videoKey(articleId, videoTitle)

        // The combined key is sent as the event value itself, without a parameter map.
        tracker.trackEventValue(key, metadata = metadata)
    }

    fun sendVideoPlay(
        articleId: String,
        duration: Int,
        isAudioOn: Boolean,
        metadata: CydeVoMetadata,
        videoId: String?,
        videoTitle: String?
    ) {
        val params = playbackParams(
            articleId = articleId,
            isAudioOn = isAudioOn,
            duration = duration,
            videoId = videoId,
            videoTitle = videoTitle
        )

        tracker.trackEvent(
            event = FirebaseTrackingEvent("video_play", params),
            metadata = metadata
        )
    }

    /**
     * Two calls are made in this order: the "video_play" event first, then the article:title key
     * through trackEventValue.
     */
    fun trackVideoPlayback(
        articleId: String,
        duration: Int,
        isAudioOn: Boolean,
        metadata: CydeVoMetadata,
        videoId: String?,
        videoTitle: String?
    ) {
        sendVideoPlay(
            metadata = metadata,
            articleId = articleId,
            videoId = videoId,
            isAudioOn = isAudioOn,
            duration = duration,
            videoTitle = videoTitle,

            )
        sendVideoTitle(
            metadata = metadata,
            articleId = articleId,
            videoTitle = videoTitle
        )
    }

    fun trackVideoError(
        articleId: String,
        duration: Int,
        errorCode: String?,
        isAudioOn: Boolean,
        metadata: CydeVoMetadata,
        videoId: String?,
        videoTitle: String?,
    ) {
        val params = playbackParams(
            articleId = articleId,
            isAudioOn = isAudioOn,
            duration = duration,
            videoId = videoId,
            videoTitle = videoTitle
        )
        // The error code is added after the playback fields, and a null code is still sent as a
        // key with a null value.
        params["errorCode"] = errorCode

        tracker.trackEvent(
            event = FirebaseTrackingEvent("video_error", params),
            metadata = metadata
        )
    }

    fun trackVideoEnd(
        articleId: String,
        duration: Int,
        isAudioOn: Boolean,
        metadata: CydeVoMetadata,
        videoId: String?,
        videoTitle: String?
    ) {
        val params = playbackParams(
            articleId = articleId,
            isAudioOn = isAudioOn,
            duration = duration,
            videoId = videoId,
            videoTitle = videoTitle
        )

        tracker.trackEvent(
            event = FirebaseTrackingEvent("video_end", params),
            metadata = metadata
        )
    }

    /**
     * The article id is passed as the event value of trackArticle.
     */
    fun sendArticle(
        articleId: String,
        metadata: CydeVoMetadata
    ) {
        tracker.trackArticle(articleId, metadata)
    }

    fun sendMoreInfo(
        articleId: String,
        link: Link?,
        metadata: CydeVoMetadata,
        videoId: String?,
        videoTitle: String?
    ) {
        val params = baseParams(articleId, videoId, videoTitle)
        // link_url is null when there is no link; otherwise it is whatever Link.toString returns.
        params["link_url"] = link?.toString()

        tracker.trackEvent(
            event = FirebaseTrackingEvent("mehr_dazu_click", params),
            metadata = metadata
        )
    }


    /**
     * The "mehr_dazu_click" event goes out first, then the article event for the same article id.
     */
    fun trackMoreInfo(
        articleId: String,
        link: Link?,
        metadata: CydeVoMetadata,
        videoId: String?,
        videoTitle: String?
    ) {
        sendMoreInfo(
            articleId, link,
            metadata,
            videoId, videoTitle
        )
        sendArticle(articleId, metadata)
    }

    companion object
}
