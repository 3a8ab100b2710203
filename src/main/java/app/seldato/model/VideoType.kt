/*
 * isLive is true for DVR and LIVE_REGULAR; isVod only for VOD.
 */
package app.seldato.model

enum class VideoType {
    DVR,
    LIVE_REGULAR,
    VOD,
    ;

    val isLive: Boolean by lazy { this == DVR || this == LIVE_REGULAR }
    val isVod: Boolean by lazy { this == VOD }
}
