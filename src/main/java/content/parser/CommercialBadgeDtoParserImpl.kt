/*
 * Turns one teaser JSON object into a TeaserToiDto. parse calls one small helper per output field,
 * and each helper reads a single member. Nested objects are handed to the injected image, link,
 * video and brand label parsers. The badge and the picture-over-picture block are built here from
 * their own sub-objects. The helpers keep no state and read only the object they are given, so
 * they can run in any order and each can be called alone.
 */
package content.parser

import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toStringList
import app.image.dto.ImageDtoParser
import app.image2.ImageDto
import logging.Logger
import app.media.dto.BrandLabelParser
import app.media.dto.CommercialDto
import app.media.dto.LinkDto
import app.media.dto.LinkParser
import app.media.dto.VideoDto
import app.media.dto.VideoParser
import app.parser.TeaserParser
import app.teaser.TeaserToiDto
import com.google.gson.JsonObject

/**
 * Each constructor parser is used only on the sub-object it matches: BrandLabelParser for
 * "commercial", ImageDtoParser for both "image" members, LinkParser for "link", and VideoParser
 * for "video" and "teaserVideo".
 */
class CommercialBadgeDtoParserImpl(
    private val commercialDtoParser: BrandLabelParser,
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkParser,
    private val videoDtoParser: VideoParser,
) : TeaserParser<TeaserToiDto> {
    /**
     * The JSON key "typeOfSport" ends up in the DTO field sportType. The key and the field name
     * differ.
     */
    fun parseTypeOfSport(jsonObject: JsonObject): String? = jsonObject.getStringMember("typeOfSport")
    fun parseSubtitle(jsonObject: JsonObject): String? = jsonObject.getStringMember("subtitle")
    fun parseTargetContentType(jsonObject: JsonObject): String? = jsonObject.getStringMember("targetContentType")
    /**
     * "teaserVideo" and "video" are read separately. Both go through the same VideoParser and fill
     * separate DTO fields.
     */
    fun parseTeaserVideo(jsonObject: JsonObject): VideoDto? = jsonObject.getJsonObjectMember("teaserVideo")?.let(videoDtoParser::parse)
    fun parseTitle(jsonObject: JsonObject): String? = jsonObject.getStringMember("title")
    fun parseTrack(jsonObject: JsonObject): Boolean? = jsonObject.getBooleanMember("track")
    fun parseVideo(jsonObject: JsonObject): VideoDto? = jsonObject.getJsonObjectMember("video")?.let(videoDtoParser::parse)
    fun parseAccentColor(jsonObject: JsonObject): String? = jsonObject.getStringMember("accentColor")
    fun parseArticleId(jsonObject: JsonObject): String? = jsonObject.getStringMember("articleId")
    fun parseAureusOfferId(jsonObject: JsonObject): String? = jsonObject.getStringMember("aureusOfferId")

    /**
     * Badge fields are read from the "badge" sub-object, not from the top level. If
     * getJsonObjectMember gives null, the method returns null and builds no BadgeDto. For example,
     * {"badge":{"text":"Live","isLive":true}} yields BadgeDto(isLive = true, text = "Live"), and
     * backgroundColor is whatever getStringMember returns for the absent key.
     */
    fun parseBadge(jsonObject: JsonObject): TeaserToiDto.BadgeDto? {
        val badgeJson = jsonObject.getJsonObjectMember("badge") ?: return null
        return TeaserToiDto.BadgeDto(
            backgroundColor = parseBadgeBackgroundColor(badgeJson),
            isLive = parseBadgeIsLive(badgeJson),
            text = parseBadgeText(badgeJson)
        )
    }

    /**
     * These three helpers expect the badge sub-object as input. Passing the whole teaser would
     * read the teaser's own "backgroundColor", "isLive" and "text" keys instead.
     */
    fun parseBadgeBackgroundColor(jsonObject: JsonObject): String? = jsonObject.getStringMember("backgroundColor")
    fun parseBadgeIsLive(jsonObject: JsonObject): Boolean? = jsonObject.getBooleanMember("isLive")
    fun parseBadgeText(jsonObject: JsonObject): String? = jsonObject.getStringMember("text")
    /**
     * The JSON key is all lowercase, "bulletpoints". The array is turned into strings by
     * toStringList.
     */
    fun parseBulletPoints(jsonObject: JsonObject): List<String>? = jsonObject.getJsonArrayMember("bulletpoints")?.toStringList()
    fun parseCatchword(jsonObject: JsonObject): String? = jsonObject.getStringMember("catchword")
    fun parseCommercial(jsonObject: JsonObject): CommercialDto? = jsonObject.getJsonObjectMember("commercial")?.let(commercialDtoParser::parse)
    fun parseCommercialType(jsonObject: JsonObject): String? = jsonObject.getStringMember("commercialType")
    fun parseRalraFenId(jsonObject: JsonObject): String? = jsonObject.getStringMember("ralraFenId")

    /**
     * Every helper gets the same top-level object, except that parseBadge and parsePop go one
     * level down by themselves. Some DTO fields have different names from their keys: accentColor
     * fills accentColorHex, isZenneNix fills isSubscriptionRequired, labelText fills label, and
     * typeOfSport fills sportType.
     */
    override fun parse(jsonObject: JsonObject): TeaserToiDto = TeaserToiDto(
        accentColorHex = parseAccentColor(jsonObject),
        articleId = parseArticleId(jsonObject),
        aureusOfferId = parseAureusOfferId(jsonObject),
        badgeDto = parseBadge(jsonObject),
        bulletPoints = parseBulletPoints(jsonObject),
        catchword = parseCatchword(jsonObject),
        commercialDto = parseCommercial(jsonObject),
        commercialType = parseCommercialType(jsonObject),
        ralraFenId = parseRalraFenId(jsonObject),
        imageDto = parseImage(jsonObject),
        isPlus = parseIsPlus(jsonObject),
        isSubscriptionRequired = parseIsZenneNix(jsonObject),
        label = parseLabelText(jsonObject),
        layoutTemplate = parseLayoutTemplate(jsonObject),
        linkDto = parseLink(jsonObject),
        matchId = parseMatchId(jsonObject),
        pictureOverPictureDto = parsePop(jsonObject),
        sportType = parseTypeOfSport(jsonObject),
        subtitle = parseSubtitle(jsonObject),
        targetContentType = parseTargetContentType(jsonObject),
        teaserVideoDto = parseTeaserVideo(jsonObject),
        title = parseTitle(jsonObject),
        track = parseTrack(jsonObject),
        videoDto = parseVideo(jsonObject)
    )

    fun parseImage(jsonObject: JsonObject): ImageDto? = jsonObject.getJsonObjectMember("image")?.let(imageDtoParser::parse)
    fun parseIsPlus(jsonObject: JsonObject): Boolean? = jsonObject.getBooleanMember("isPlus")
    /**
     * The value of "isZenneNix" is stored in the DTO as isSubscriptionRequired.
     */
    fun parseIsZenneNix(jsonObject: JsonObject): Boolean? = jsonObject.getBooleanMember("isZenneNix")
    fun parseLabelText(jsonObject: JsonObject): String? = jsonObject.getStringMember("labelText")
    fun parseLayoutTemplate(jsonObject: JsonObject): String? = jsonObject.getStringMember("layoutTemplate")
    fun parseLink(jsonObject: JsonObject): LinkDto? = jsonObject.getJsonObjectMember("link")?.let(linkDtoParser::parse)
    fun parseMatchId(jsonObject: JsonObject): String? = jsonObject.getStringMember("matchId")

    // Picture over picture block
    fun parsePop(jsonObject: JsonObject): TeaserToiDto.PictureOverPictureDto? {
        // If the "pop" sub-object is absent, the method returns null without logging, while a
        // missing position inside it is logged.
        val popJson = jsonObject.getJsonObjectMember("pop") ?: return null
        return TeaserToiDto.PictureOverPictureDto(
            imageDto = parsePopImage(popJson),
            position = parsePopPosition(popJson)
        )
    }

    /**
     * This reads "image" inside the pop sub-object, not the teaser's top-level "image" that
     * parseImage reads. Both use the same ImageDtoParser.
     */
    fun parsePopImage(jsonObject: JsonObject): ImageDto? = jsonObject.getJsonObjectMember("image")?.let(imageDtoParser::parse)

    /**
     * This is the only helper here that logs. When "position" is missing, it warns with the whole
     * pop JSON and returns null, while the enclosing PictureOverPictureDto is still built with its
     * image.
     */
    fun parsePopPosition(jsonObject: JsonObject): TeaserToiDto.PictureOverPictureDto.Position? {
        val positionJson = jsonObject.getJsonObjectMember("position")
        if (positionJson == null) {
            Logger.warn("Unable to parse picture over picture position because the position json is missing: $jsonObject")
            return null
        }
        return TeaserToiDto.PictureOverPictureDto.Position(
            horizontal = parsePositionHorizontal(positionJson),
            vertical = parsePositionVertical(positionJson)
        )
    }

    /**
     * Inside the position object, "h" fills horizontal and "v" fills vertical. For example,
     * {"h":"left","v":"top"} becomes Position(horizontal = "left", vertical = "top").
     */
    fun parsePositionHorizontal(jsonObject: JsonObject): String? = jsonObject.getStringMember("h")
    fun parsePositionVertical(jsonObject: JsonObject): String? = jsonObject.getStringMember("v")

    companion object
}
