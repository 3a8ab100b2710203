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
    /**
     * Every field is read leniently through the member helpers; absent keys become null instead of
     * failing the whole teaser.
     */
    override fun parse(jsonObject: JsonObject): VideoPlayerDto {
        return VideoPlayerDto(
            catchword = getStringMember(jsonObject, "catchword"),
            daiAssetKeyJW = getStringMember(jsonObject, "daiAssetKeyJW"),
            duration = getIntegerMember(jsonObject, "duration"),
            iabCategories = iabCategories(jsonObject),
            image = getJsonObjectMember(jsonObject, "image")?.let { imageDtoParser.parseImage(it) },
            isAdDisabled = getBooleanMember(jsonObject, "isAdDisabled"),
            isAnimatedPreviewDisabled = getBooleanMember(jsonObject, "isAnimatedPreviewDisabled"),
            isPlus = getBooleanMember(jsonObject, "isPlus"),
            isZenneNix = getBooleanMember(jsonObject, "isZenneNix"),
            jwVideoId = getStringMember(jsonObject, "jwVideoId"),
            syndication = getStringMember(jsonObject, "syndication"),
            title = getStringMember(jsonObject, "title"),
            trailer = getJsonObjectMember(jsonObject, "trailer")?.let(::parseTrailer),
            videoId = getStringMember(jsonObject, "videoId")
        )
    }

    fun iabCategories(jsonObject: JsonObject): List<IabCategoryDto>? {
        // Categories live under ad.metadata.iabcategories; a missing ad, metadata or array yields
        // null rather than an empty list.
        return getJsonObjectMember(jsonObject, "ad")
            ?.let { ad -> getJsonObjectMember(ad, "metadata") }
            ?.let { metadata ->
                getJsonArrayMember(metadata, "iabcategories")?.toJsonObjectList()
                    ?.map { iabCategoryDtoParser.parseCategory(it) }
            }
    }

    /**
     * Trailer is a reduced video object with no image, categories, plus flags or syndication.
     */
    fun parseTrailer(jsonObject: JsonObject): VideoPlayerDto.TrailerDto {
        return VideoPlayerDto.TrailerDto(
            catchword = getStringMember(jsonObject, "catchword"),
            duration = getIntegerMember(jsonObject, "duration"),
            isAdDisabled = getBooleanMember(jsonObject, "isAdDisabled"),
            isAnimatedPreviewDisabled = getBooleanMember(jsonObject, "isAnimatedPreviewDisabled"),
            jwVideoId = getStringMember(jsonObject, "jwVideoId"),
            title = getStringMember(jsonObject, "title"),
            videoId = getStringMember(jsonObject, "videoId")
        )
    }

    companion object
}
