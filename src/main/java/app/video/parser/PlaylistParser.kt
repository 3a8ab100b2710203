/*
 * Builds a VideoPlaylistDto from a teaser's JSON object.
 */
package app.video.parser

import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import video.VideoPlaylistDto

class PlaylistParser : TeaserParser<VideoPlaylistDto> {
    override fun parse(jsonObject: JsonObject): VideoPlaylistDto {
        // The JSON member playlistSrc fills playlistPath, and isZenneNix fills
        // isSubscriptionRequired.
        return VideoPlaylistDto(
            isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
            playlistPath = jsonObject.getStringMember("playlistSrc")
        )
    }

    companion object
}
