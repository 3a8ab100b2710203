/*
 * Turns one teaser JSON object into an Article: each field has its own public parse method, and
 * parse puts the results together. Flat fields are read straight from the object as nullable
 * strings or booleans through the getStringMember and getBooleanMember extensions. The four nested
 * objects (commercial, image, link and video) are found with getJsonObjectMember and passed to the
 * injected BrandLabelParser, ImageDtoParser, LinkParser and VideoParser. The class holds no state
 * apart from those parsers, so the per-field methods can be called alone and in any order.
 */
package content.parser

import app.extensions.getBooleanMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.image.dto.ImageDtoParser
import app.media.dto.BrandLabelParser
import app.media.dto.LinkParser
import app.media.dto.VideoParser
import app.parser.TeaserParser
import app.image2.ImageDto
import app.teaser.Article
import com.google.gson.JsonObject
import app.media.dto.CommercialDto
import app.media.dto.LinkDto
import app.media.dto.VideoDto

/**
 * Parser for [Article]
 */
class ArticleDtoParser(

    private val commercialDtoParser: BrandLabelParser,

    private val imageDtoParser: ImageDtoParser,

    private val linkDtoParser: LinkParser,

    private val videoDtoParser: VideoParser
) : TeaserParser<Article> {

    /**
     * Every Article property is read from the same jsonObject, and each JSON key matches its
     * property name exactly. Every value is nullable, so any member that a helper returns null for
     * leaves that property null.
     */
    override fun parse(jsonObject: JsonObject): Article {
        return Article(
            accentColor = parseAccentColor(jsonObject),
            articleId = parseArticleId(jsonObject),
            articleType = parseArticleType(jsonObject),
            aureusOfferId = parseAureusOfferId(jsonObject),
            catchword = parseCatchword(jsonObject),
            commercial = parseCommercial(jsonObject),
            commercialType = parseCommercialType(jsonObject),
            image = parseImage(jsonObject),
            isPlus = parseIsPlus(jsonObject),
            isZenneNix = parseIsZenneNix(jsonObject),
            labelText = parseLabelText(jsonObject),
            lastModifiedDate = parseLastModifiedDate(jsonObject),
            matchId = parseMatchId(jsonObject),
            targetContentType = parseTargetContentType(jsonObject),
            link = parseLink(jsonObject),
            title = parseTitle(jsonObject),
            track = parseTrack(jsonObject),
            typeOfSport = parseTypeOfSport(jsonObject),
            video = parseVideo(jsonObject)
        )
    }

    /**
     * Reads accentColor as a nullable string. Every other String-returning parse method below uses
     * the same one-line pattern with its own key.
     */
    fun parseAccentColor(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "accentColor")

    fun parseArticleId(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "articleId")

    fun parseArticleType(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "articleType")

    fun parseAureusOfferId(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "aureusOfferId")

    fun parseCatchword(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "catchword")

    /**
     * BrandLabelParser runs only when getJsonObjectMember returns an object. A null lookup
     * short-circuits the let, so commercial is null. The nested parser's result is typed here as
     * CommercialDto.
     */
    fun parseCommercial(jsonObject: JsonObject): CommercialDto? {
        val commercialJsonObject = jsonObject.getJsonObjectMember(member = "commercial")
        return commercialJsonObject?.let { commercialDtoParser.parse(commercialJsonObject) }
    }

    fun parseCommercialType(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "commercialType")

    /**
     * Uses the same null-guarded delegation as parseCommercial, with ImageDtoParser handling the
     * image member.
     */
    fun parseImage(jsonObject: JsonObject): ImageDto? {
        val imageJsonObject = jsonObject.getJsonObjectMember(member = "image")
        return imageJsonObject?.let { imageDtoParser.parse(imageJsonObject) }
    }

    /**
     * The Boolean stays nullable, so callers have to treat a null isPlus separately from false.
     */
    fun parseIsPlus(jsonObject: JsonObject): Boolean? =
        jsonObject.getBooleanMember(member = "isPlus")

    /**
     * Reads the isZenneNix key as it stands and stores it under the same name on Article.
     */
    fun parseIsZenneNix(jsonObject: JsonObject): Boolean? =
        jsonObject.getBooleanMember(member = "isZenneNix")

    fun parseLabelText(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "labelText")

    fun parseLastModifiedDate(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "lastModifiedDate")

    /**
     * LinkParser sees only a non-null nested link object; otherwise the result is null.
     */
    fun parseLink(jsonObject: JsonObject): LinkDto? {
        val linkJsonObject = jsonObject.getJsonObjectMember(member = "link")
        return linkJsonObject?.let { linkDtoParser.parse(linkJsonObject) }
    }

    fun parseMatchId(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "matchId")

    fun parseTargetContentType(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "targetContentType")

    fun parseTitle(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "title")

    fun parseTrack(jsonObject: JsonObject): Boolean? =
        jsonObject.getBooleanMember(member = "track")

    fun parseTypeOfSport(jsonObject: JsonObject): String? =
        jsonObject.getStringMember(member = "typeOfSport")

    /**
     * Follows the same pattern for video: VideoParser is called only when the lookup is non-null.
     */
    fun parseVideo(jsonObject: JsonObject): VideoDto? {
        val videoJsonObject = jsonObject.getJsonObjectMember(member = "video")
        return videoJsonObject?.let { videoDtoParser.parse(videoJsonObject) }
    }
}
