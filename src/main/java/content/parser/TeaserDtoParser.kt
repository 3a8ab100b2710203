/*
 * Maps one teaser JSON object to a TeaserStandardDto in a single constructor call, reading most
 * members inline instead of through per-field methods. Nested objects are handed on: image and
 * logo to ImageDtoParser through parseImage, link to LinkParser and promo to PromoDtoParser. Each
 * is parsed only when its lookup is non-null. The video object is looked up once and only two of
 * its members are kept. All other fields come straight from the top level.
 */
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

    override fun parse(jsonObject: JsonObject): TeaserStandardDto {
        // The video object supplies both the video id and the duration
        val videoJsonObject = jsonObject.getJsonObjectMember(member = "video")
        // Some keys are renamed: isZenneNix becomes isSubscriptionRequired, labelText becomes
        // label and link becomes teaserArticleLinkDto. When video is null, jwVideoId and
        // videoDuration are both null, because the safe calls skip the reads.
        return TeaserStandardDto(
            accentColor = jsonObject.getStringMember(member = "accentColor"),
            articleId = jsonObject.getStringMember(member = "articleId"),
            articleType = jsonObject.getStringMember(member = "articleType"),
            aureusOfferId = jsonObject.getStringMember(member = "aureusOfferId"),
            catchword = jsonObject.getStringMember(member = "catchword"),
            correlationId = jsonObject.getStringMember(member = "correlationId"),
            imageDto = parseImage(jsonObject, "image"),
            isPlus = jsonObject.getBooleanMember(member = "isPlus"),
            isPremium = jsonObject.getBooleanMember(member = "isPremium"),
            isSubscriptionRequired = jsonObject.getBooleanMember(member = "isZenneNix"),
            jwVideoId = videoJsonObject?.getStringMember(member = "jwVideoId"),
            label = jsonObject.getStringMember(member = "labelText"),
            logoDto = parseImage(jsonObject, "logo"),
            matchId = jsonObject.getStringMember(member = "matchId"),
            promoDto = jsonObject.getJsonObjectMember(member = "promo")?.let { promoDtoParser.parsePromo(it) },
            subtype = jsonObject.getStringMember(member = "subtype"),
            targetContentType = jsonObject.getStringMember(member = "targetContentType"),
            teaserArticleLinkDto = jsonObject.getJsonObjectMember(member = "link")?.let { linkDtoParser.parse(it) },
            title = jsonObject.getStringMember(member = "title"),
            track = jsonObject.getBooleanMember(member = "track"),
            typeOfSport = jsonObject.getStringMember(member = "typeOfSport"),
            videoDuration = videoJsonObject?.getIntegerMember(member = "duration")
        )
    }

    /**
     * Shared by image and logo, which differ only in key. A null lookup returns null without
     * calling ImageDtoParser.
     */
    private fun parseImage(jsonObject: JsonObject, key: String): ImageDto? {
        val imageJsonObject = jsonObject.getJsonObjectMember(member = key)
        return imageJsonObject?.let { imageDtoParser.parse(imageJsonObject) }
    }
}
