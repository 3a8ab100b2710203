package content.parser

import app.extensions.getBooleanMember
import app.extensions.getIntegerMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.image.dto.ImageDtoParser
import app.image2.ImageDto
import app.media.dto.LinkParser
import app.parser.TeaserParser
import app.teaser.TeaserStandardDto
import com.google.gson.JsonObject

/**
 * Parser for [TeaserStandardDto]
 */
class TeaserDtoParser(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkParser,
    private val promoDtoParser: PromoDtoParser
) : TeaserParser<TeaserStandardDto> {

    /**
     * Unlike the other parsers this one reads only selected members of "video" rather than handing
     * the object to a video parser.
     */
    override fun parse(jsonObject: JsonObject): TeaserStandardDto {
        // The video object supplies both the video id and the duration
        val videoJsonObject = jsonObject.getJsonObjectMember(propertyName = "video")
        // Any absent member becomes null, so a teaser with only a title still parses.
        return TeaserStandardDto(
            accentColor = jsonObject.getStringMember(propertyName = "accentColor"),
            articleId = jsonObject.getStringMember(propertyName = "articleId"),
            articleType = jsonObject.getStringMember(propertyName = "articleType"),
            aureusOfferId = jsonObject.getStringMember(propertyName = "aureusOfferId"),
            catchword = jsonObject.getStringMember(propertyName = "catchword"),
            correlationId = jsonObject.getStringMember(propertyName = "correlationId"),
            image = parseImage(jsonObject, "image"),
            isPlus = jsonObject.getBooleanMember(propertyName = "isPlus"),
            isPremium = jsonObject.getBooleanMember(propertyName = "isPremium"),
            isZenneNix = jsonObject.getBooleanMember(propertyName = "isZenneNix"),
            jwVideoId = videoJsonObject?.getStringMember(propertyName = "jwVideoId"),
            labelText = jsonObject.getStringMember(propertyName = "labelText"),
            logo = parseImage(jsonObject, "logo"),
            matchId = jsonObject.getStringMember(propertyName = "matchId"),
            promo = jsonObject.getJsonObjectMember(propertyName = "promo")?.let { promoDtoParser.parsePromo(it) },
            subtype = jsonObject.getStringMember(propertyName = "subtype"),
            targetContentType = jsonObject.getStringMember(propertyName = "targetContentType"),
            link = jsonObject.getJsonObjectMember(propertyName = "link")?.let { linkDtoParser.parse(it) },
            title = jsonObject.getStringMember(propertyName = "title"),
            track = jsonObject.getBooleanMember(propertyName = "track"),
            typeOfSport = jsonObject.getStringMember(propertyName = "typeOfSport"),
            videoDuration = videoJsonObject?.getIntegerMember(propertyName = "duration")
        )
    }

    /**
     * Shared by "image" and "logo"; returns null when the member at key is absent.
     */
    private fun parseImage(jsonObject: JsonObject, key: String): ImageDto? {
        val imageJsonObject = jsonObject.getJsonObjectMember(propertyName = key)
        return imageJsonObject?.let { imageDtoParser.parse(imageJsonObject) }
    }
}
