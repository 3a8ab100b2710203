/*
 * Builds a VideoYoutubeDto from a teaser's JSON object, keeping only videoId and the isZenneNix
 * flag, which becomes isSubscriptionRequired.
 */
package app.video.parser

import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import video.VideoYoutubeDto

class VideoRefParser : TeaserParser<VideoYoutubeDto> {
    override fun parse(jsonObject: JsonObject): VideoYoutubeDto {
        return VideoYoutubeDto(
            isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
            videoId = jsonObject.getStringMember("videoId")
        )
    }

    companion object
}
