/*
 * Builds a VideoZattooDto from a teaser's JSON object by copying four named members.
 */
package app.video.parser

import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import video.VideoZattooDto

class ChannelScheduleParser : TeaserParser<VideoZattooDto> {
    override fun parse(jsonObject: JsonObject): VideoZattooDto {
        // The isZenneNix member fills isSubscriptionRequired, and the other fields keep their JSON
        // names.
        return VideoZattooDto(
            channel = jsonObject.getStringMember("channel"),
            endTime = jsonObject.getStringMember("endTime"),
            isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
            startTime = jsonObject.getStringMember("startTime")
        )
    }

    companion object
}
