/*
 * Reads an article teaser from a Gson JsonObject into an ArticleModel by pulling named members one
 * at a time. Nested link and image objects go to the injected parsers, and the credit object is
 * read with the same link and text helpers. Absent nested objects leave their fields null rather
 * than calling those parsers.
 */
package text

import app.extensions.getBooleanMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.image.dto.ImageDtoParser
import app.media.dto.LinkParser
import app.parser.TeaserParser
import article.ArticleModel
import com.google.gson.JsonObject

internal class ArticleParser(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkParser,
) : TeaserParser<ArticleModel> {
    /**
     * Reuses the top-level link and text readers, applied to the credit object instead of the
     * article object.
     */
    private fun parseCredit(creditJsonObject: JsonObject) = ArticleModel.CreditDto(
        link = parseLink(creditJsonObject),
        text = parseText(creditJsonObject),
    )

    fun parseCatchword(jsonObject: JsonObject) = jsonObject.getStringMember("catchword")

    /**
     * The link parser runs only when a link object member is found; otherwise the result is null.
     */
    fun parseLink(jsonObject: JsonObject) = jsonObject.getJsonObjectMember("link")?.let { linkDtoParser.parse(it) }

    fun parseText(jsonObject: JsonObject) = jsonObject.getStringMember("text")

    /**
     * The credit field is built only when a credit object is present, so a missing credit stays
     * null instead of becoming an empty CreditDto.
     */
    override fun parse(jsonObject: JsonObject) = ArticleModel(
        catchword = parseCatchword(jsonObject),
        credit = jsonObject.getJsonObjectMember("credit")?.let { parseCredit(it) },
        image = parseImage(jsonObject),
        isZenneNix = parseIsZenneNix(jsonObject),
        title = parseTitle(jsonObject),
    )

    /**
     * The image parser runs only on a found image object; without one the image field is null.
     */
    fun parseImage(jsonObject: JsonObject) = jsonObject.getJsonObjectMember("image")?.let { imageDtoParser.parse(it) }

    fun parseIsZenneNix(jsonObject: JsonObject) = jsonObject.getBooleanMember("isZenneNix")

    fun parseTitle(jsonObject: JsonObject) = jsonObject.getStringMember("title")

    companion object
}
