/*
 * Builds a VideoVimeoDto from a teaser's JSON object by reading isZenneNix, uuid and videoId.
 */
package app.video.parser

import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import video.VideoVimeoDto

class ContentRefParser : TeaserParser<VideoVimeoDto> {
    override fun parse(jsonObject: JsonObject): VideoVimeoDto {
        // isZenneNix maps to isSubscriptionRequired, as in the other video parsers.
        return VideoVimeoDto(
            isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
            uuid = jsonObject.getStringMember("uuid"),
            videoId = jsonObject.getStringMember("videoId")
        )
    }

    companion object
}
