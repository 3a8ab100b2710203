/*
 * Builds a TeaserToiVideoDto from one teaser JSON object. Each field comes from a one-key helper,
 * and the image, link and video sub-objects go to the injected parsers. Compared with the
 * commercial badge parser it reads a smaller set of keys: there is no badge, pop, commercial,
 * bullet points or teaser video. The helpers keep no state, so their order does not matter.
 */
package content.parser

import app.extensions.getBooleanMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.image.dto.ImageDtoParser
import app.image2.ImageDto
import app.media.dto.LinkDto
import app.media.dto.LinkParser
import app.media.dto.VideoDto
import app.media.dto.VideoParser
import app.parser.TeaserParser
import app.teaser.TeaserToiVideoDto
import com.google.gson.JsonObject

class PictureOverPictureDtoParserImpl(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkParser,
    private val videoDtoParser: VideoParser,
) : TeaserParser<TeaserToiVideoDto> {
    fun parseAccentColor(jsonObject: JsonObject): String? = jsonObject.getStringMember("accentColor")
    fun parseArticleId(jsonObject: JsonObject): String? = jsonObject.getStringMember("articleId")
    fun parseAureusOfferId(jsonObject: JsonObject): String? = jsonObject.getStringMember("aureusOfferId")
    fun parseCatchword(jsonObject: JsonObject): String? = jsonObject.getStringMember("catchword")

    /**
     * All helpers read the same top-level object. Missing sub-objects leave imageDto, linkDto and
     * videoDto to whatever the safe-call chain yields, and no nested parser is called for them.
     */
    override fun parse(jsonObject: JsonObject): TeaserToiVideoDto = TeaserToiVideoDto(
        accentColorHex = parseAccentColor(jsonObject),
        articleId = parseArticleId(jsonObject),
        aureusOfferId = parseAureusOfferId(jsonObject),
        catchword = parseCatchword(jsonObject),
        imageDto = parseImage(jsonObject),
        isPlus = parseIsPlus(jsonObject),
        isSubscriptionRequired = parseIsZenneNix(jsonObject),
        linkDto = parseLink(jsonObject),
        targetContentType = parseTargetContentType(jsonObject),
        title = parseTitle(jsonObject),
        track = parseTrack(jsonObject),
        videoDto = parseVideo(jsonObject)
    )

    /**
     * ImageDtoParser is called only when getJsonObjectMember returns an object for "image".
     */
    fun parseImage(jsonObject: JsonObject): ImageDto? = jsonObject.getJsonObjectMember("image")?.let(imageDtoParser::parse)
    /**
     * isPlus and isZenneNix are separate members and are read separately; neither is derived
     * from the other.
     */
    fun parseIsPlus(jsonObject: JsonObject): Boolean? = jsonObject.getBooleanMember("isPlus")
    /**
     * The value of "isZenneNix" fills the DTO field isSubscriptionRequired, not a field of the
     * same name.
     */
    fun parseIsZenneNix(jsonObject: JsonObject): Boolean? = jsonObject.getBooleanMember("isZenneNix")
    fun parseLink(jsonObject: JsonObject): LinkDto? = jsonObject.getJsonObjectMember("link")?.let(linkDtoParser::parse)
    /**
     * This key is copied as a plain string. Any checking of the content type happens outside this
     * parser.
     */
    fun parseTargetContentType(jsonObject: JsonObject): String? = jsonObject.getStringMember("targetContentType")
    fun parseTitle(jsonObject: JsonObject): String? = jsonObject.getStringMember("title")
    fun parseTrack(jsonObject: JsonObject): Boolean? = jsonObject.getBooleanMember("track")
    fun parseVideo(jsonObject: JsonObject): VideoDto? = jsonObject.getJsonObjectMember("video")?.let(videoDtoParser::parse)

    companion object
}
