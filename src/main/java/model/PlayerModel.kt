package model

import duration.VideoDuration

/**
 * A teaser's playable video, as the teaser player reads it: the video id to fetch the media for,
 * and its duration (a livestream never ends, a finite video replays after it ended).
 */
interface PlayerModel {
    fun jwVideoId(): String
    fun videoDuration(): VideoDuration
}
