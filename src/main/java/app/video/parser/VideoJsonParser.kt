/*
 * Turns a video teaser's JSON object into a VideoPlayerDto. Flat members are copied directly, and
 * nested parts are handed on. The image object goes to the injected ImageDtoParser, and the ad
 * metadata's IAB category list goes through iabCategories to the IdTextParser. A trailer object is
 * read by parseTrailer into a smaller TrailerDto that uses the same member names.
 */
package app.video.parser

import app.extensions.getBooleanMember
import app.extensions.getIntegerMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.media.dto.IabCategoryDto
import app.image.dto.ImageDtoParser
import app.media.dto.IdTextParser
import app.parser.TeaserParser
import com.google.gson.JsonObject
import video.VideoPlayerDto

class VideoJsonParser(
    private val iabCategoryDtoParser: IdTextParser,
    private val imageDtoParser: ImageDtoParser
) : TeaserParser<VideoPlayerDto> {
    override fun parse(jsonObject: JsonObject): VideoPlayerDto {
        // When getJsonObjectMember yields null, imageDto and trailerDto stay null and their
        // parsers are not called. isZenneNix feeds isSubscriptionRequired, and daiAssetKeyJW feeds
        // daiAssetKey.
        return VideoPlayerDto(
            catchword = jsonObject.getStringMember("catchword"),
            daiAssetKey = jsonObject.getStringMember("daiAssetKeyJW"),
            durationInSeconds = jsonObject.getIntegerMember("duration"),
            iabCategoryDtos = iabCategories(jsonObject),
            imageDto = jsonObject.getJsonObjectMember("image")?.let { imageDtoParser.parse(it) },
            isAdDisabled = jsonObject.getBooleanMember("isAdDisabled"),
            isAnimatedPreviewDisabled = jsonObject.getBooleanMember("isAnimatedPreviewDisabled"),
            isPlus = jsonObject.getBooleanMember("isPlus"),
            isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
            jwVideoId = jsonObject.getStringMember("jwVideoId"),
            syndication = jsonObject.getStringMember("syndication"),
            videoTitle = jsonObject.getStringMember("title"),
            trailerDto = jsonObject.getJsonObjectMember("trailer")?.let(::parseTrailer),
            videoId = jsonObject.getStringMember("videoId")
        )
    }

    /**
     * Follows the path ad, then metadata, then iabcategories. A null at any step gives null rather
     * than an empty list, and each array entry is parsed on its own, in order.
     */
    fun iabCategories(jsonObject: JsonObject): List<IabCategoryDto>? {
        return jsonObject.getJsonObjectMember("ad")
            ?.let { ad -> ad.getJsonObjectMember("metadata") }
            ?.let { metadata ->
                metadata.getJsonArrayMember("iabcategories")?.toJsonObjectList()
                    ?.map { iabCategoryDtoParser.parse(it) }
            }
    }

    /**
     * Reads the same member names that parse uses for the fields a trailer shares, and leaves out
     * image, ad and subscription data.
     */
    fun parseTrailer(jsonObject: JsonObject): VideoPlayerDto.TrailerDto {
        return VideoPlayerDto.TrailerDto(
            catchword = jsonObject.getStringMember("catchword"),
            durationInSeconds = jsonObject.getIntegerMember("duration"),
            isAdDisabled = jsonObject.getBooleanMember("isAdDisabled"),
            isAnimatedPreviewDisabled = jsonObject.getBooleanMember("isAnimatedPreviewDisabled"),
            jwVideoId = jsonObject.getStringMember("jwVideoId"),
            title = jsonObject.getStringMember("title"),
            videoId = jsonObject.getStringMember("videoId")
        )
    }

    companion object
}
