/*
 * Builds a TeaserStandardHorizontalDto from one teaser JSON object. It uses the same per-field
 * reads as ArticleDtoParser but stores several results under different property names. Scalar
 * members go through the getStringMember and getBooleanMember extensions. The commercial, image,
 * link and video objects are found with getJsonObjectMember and parsed by the four injected
 * parsers only when the lookup returns an object. Apart from those parsers the class keeps no
 * state, so each parse method works on its own, whatever the call order.
 */
package content.parser

import app.extensions.getBooleanMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.image.dto.ImageDtoParser
import app.image2.ImageDto
import app.media.dto.BrandLabelParser
import app.media.dto.LinkParser
import app.media.dto.VideoParser
import app.parser.TeaserParser
import app.teaser.TeaserStandardHorizontalDto
import com.google.gson.JsonObject
import app.media.dto.CommercialDto
import app.media.dto.LinkDto
import app.media.dto.VideoDto

/**
 * [TeaserStandardHorizontalDto] parser
 */
class ModuleDtoParser(

    private val commercialDtoParser: BrandLabelParser,

    private val imageDtoParser: ImageDtoParser,

    private val linkDtoParser: LinkParser,

    private val videoDtoParser: VideoParser

) : TeaserParser<TeaserStandardHorizontalDto> {

    /**
     * Keys and property names differ here: accentColor feeds accentColorHex, isZenneNix feeds
     * isSubscriptionRequired, labelText feeds label, typeOfSport feeds sportType and
     * imagePositionOnMobile feeds imagePosition. Unlike ArticleDtoParser, this method reads
     * neither articleType nor lastModifiedDate.
     */
    override fun parse(jsonObject: JsonObject): TeaserStandardHorizontalDto {
        return TeaserStandardHorizontalDto(
            accentColorHex = parseAccentColor(jsonObject),
            articleId = parseArticleId(jsonObject),
            aureusOfferId = parseAureusOfferId(jsonObject),
            catchword = parseCatchword(jsonObject),
            commercialDto = parseCommercial(jsonObject),
            commercialType = parseCommercialType(jsonObject),
            imageDto = parseImage(jsonObject),
            imagePosition = parseImagePositionOnMobile(jsonObject),
            isPlus = parseIsPlus(jsonObject),
            isSubscriptionRequired = parseIsZenneNix(jsonObject),
            label = parseLabelText(jsonObject),
            linkDto = parseLink(jsonObject),
            matchId = parseMatchId(jsonObject),
            sportType = parseTypeOfSport(jsonObject),
            targetContentType = parseTargetContentType(jsonObject),
            title = parseTitle(jsonObject),
            track = parseTrack(jsonObject),
            videoDto = parseVideo(jsonObject)
        )
    }

    fun parseAccentColor(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "accentColor")

    fun parseArticleId(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "articleId")

    fun parseAureusOfferId(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "aureusOfferId")

    fun parseCatchword(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "catchword")

    /**
     * Calls BrandLabelParser only when the commercial lookup is non-null; otherwise commercialDto
     * is null.
     */
    fun parseCommercial(jsonObject: JsonObject): CommercialDto? {
        val commercialJsonObject = jsonObject.getJsonObjectMember(member = "commercial")
        return commercialJsonObject?.let { commercialDtoParser.parse(commercialJsonObject) }
    }

    fun parseCommercialType(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "commercialType")

    fun parseImage(jsonObject: JsonObject): ImageDto? {
        val imageJsonObject = jsonObject.getJsonObjectMember(member = "image")
        return imageJsonObject?.let { imageDtoParser.parse(imageJsonObject) }
    }

    /**
     * Reads the imagePositionOnMobile key, which ArticleDtoParser has no reader for. The raw
     * string is passed on unchanged as imagePosition.
     */
    fun parseImagePositionOnMobile(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "imagePositionOnMobile")

    fun parseIsPlus(jsonObject: JsonObject): Boolean? =
        jsonObject.getBooleanMember(member = "isPlus")

    /**
     * The boolean comes from the isZenneNix key while parse stores it as isSubscriptionRequired,
     * so renaming either side alone breaks the mapping.
     */
    fun parseIsZenneNix(jsonObject: JsonObject): Boolean? =
        jsonObject.getBooleanMember(member = "isZenneNix")

    fun parseLabelText(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "labelText")

    /**
     * Link parsing uses the same null-guarded pattern: LinkParser sees only a non-null nested
     * object.
     */
    fun parseLink(jsonObject: JsonObject): LinkDto? {
        val linkJsonObject = jsonObject.getJsonObjectMember(member = "link")
        return linkJsonObject?.let { linkDtoParser.parse(linkJsonObject) }
    }

    fun parseMatchId(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "matchId")

    /**
     * Returns the typeOfSport string, which parse assigns to sportType.
     */
    fun parseTypeOfSport(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "typeOfSport")

    fun parseTargetContentType(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "targetContentType")

    fun parseTitle(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "title")

    fun parseTrack(jsonObject: JsonObject): Boolean? =
        jsonObject.getBooleanMember(member = "track")

    /**
     * VideoParser runs only for a non-null video object, and its result becomes videoDto.
     */
    fun parseVideo(jsonObject: JsonObject): VideoDto? {
        val videoJsonObject = jsonObject.getJsonObjectMember(member = "video")
        return videoJsonObject?.let { videoDtoParser.parse(videoJsonObject) }
    }
}
