/*
 * Parses one match JSON object into a RennoBexDto by reading flat keys directly and passing each
 * nested object to the sub-parser injected for it. parse calls one helper per field. Streaming is
 * the only nested object whose members are read here, through buildStreaming; link, partner, video
 * and zattoo are delegated whole. No state is kept between calls, so one instance can parse any
 * number of objects.
 */
package app.sport

import app.extensions.getBooleanMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.image.dto.ImageDtoParser
import app.image2.ImageDto
import app.media.dto.LinkDto
import app.media.dto.LinkParser
import app.parser.TeaserParser
import app.video.parser.ChannelScheduleParser
import app.video.parser.VideoJsonParser
import com.google.gson.JsonObject
import sport.dto.LanvaRaDto
import sport.dto.RennoBexDto
import video.VideoPlayerDto
import video.VideoZattooDto

/**
 * Reads one match scoreboard JSON object into a RennoBexDto. Every field is optional: a
 * nested object that is missing leaves its field null and its sub-parser is never called.
 */
class MatchDtoParser(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkParser,
    private val lanvaRaDtoParser: LanvaRaDtoParser,
    private val videoPlayerDtoParser: VideoJsonParser,
    private val videoZattooDtoParser: ChannelScheduleParser,
) : TeaserParser<RennoBexDto> {

    /**
     * The JSON key isZenneNix fills isSubscriptionRequired, and each field is read on its own, so
     * an absent key leaves only its own field null.
     */
    override fun parse(jsonObject: JsonObject): RennoBexDto =
        RennoBexDto(
            isSubscriptionRequired = parseZenneNix(jsonObject),
            matchId = parseMatchId(jsonObject),
            linkDto = parseLink(jsonObject),
            lanvaRaDto = parsePartner(jsonObject),
            sportType = parseTypeOfSport(jsonObject),
            streamingDto = parseStreaming(jsonObject),
            videoPlayerDto = parseVideo(jsonObject),
            videoZattooDto = parseZattoo(jsonObject),
        )

    fun parseZenneNix(jsonObject: JsonObject): Boolean? =
        jsonObject.getBooleanMember("isZenneNix")

    fun parseLink(jsonObject: JsonObject): LinkDto? =
        jsonObject.getJsonObjectMember("link")?.run {
            linkDtoParser.parse(this)
        }

    fun parseMatchId(jsonObject: JsonObject): String? =
        jsonObject.getStringMember("matchId")

    fun parsePartner(jsonObject: JsonObject): LanvaRaDto? =
        jsonObject.getJsonObjectMember("partner")?.run {
            lanvaRaDtoParser.parse(this)
        }

    fun parseTypeOfSport(jsonObject: JsonObject): String? =
        jsonObject.getStringMember("typeOfSport")

    fun parseStreaming(jsonObject: JsonObject): RennoBexDto.StreamingDto? =
        jsonObject.getJsonObjectMember("streaming")?.run {
            buildStreaming(this)
        }

    /**
     * Called only when a streaming object is present; its text comes from that object's title key,
     * and any of its three fields may be null.
     */
    private fun buildStreaming(
        jsonObject: JsonObject,
    ): RennoBexDto.StreamingDto =
        RennoBexDto.StreamingDto(
            imageDto = parseLogo(jsonObject),
            linkDto = parseStreamingLink(jsonObject),
            text = jsonObject.getStringMember("title"),
        )

    /**
     * Reads the link inside the streaming object, not the top-level link that parseLink reads,
     * though both use the same key name and parser.
     */
    fun parseStreamingLink(jsonObject: JsonObject): LinkDto? =
        jsonObject.getJsonObjectMember("link")?.run {
            linkDtoParser.parse(this)
        }

    fun parseLogo(jsonObject: JsonObject): ImageDto? =
        jsonObject.getJsonObjectMember("logo")?.run {
            imageDtoParser.parse(this)
        }

    fun parseVideo(jsonObject: JsonObject): VideoPlayerDto? =
        jsonObject.getJsonObjectMember("video")?.run {
            videoPlayerDtoParser.parse(this)
        }

    fun parseZattoo(jsonObject: JsonObject): VideoZattooDto? =
        jsonObject.getJsonObjectMember("zattoo")?.run {
            videoZattooDtoParser.parse(this)
        }

    companion object
}
