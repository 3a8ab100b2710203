/*
 * Turns one article JSON object into a MelriVoDto by reading flat members directly. Nested objects
 * are handed to helper parsers: the image goes to ImageParser, and both dates go to the same
 * FormatValueParser.
 */
package article.json

import app.extensions.getBooleanMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.media.dto.FormatValueParser
import app.parser.TeaserParser
import com.google.gson.JsonObject
import headlinedto.MelriVoDto

class ArticleParser(private val dateDtoParser: FormatValueParser, private val melriVoHeroImageDtoParser: ImageParser) : TeaserParser<MelriVoDto> {
    /**
     * Each nested object is parsed only when present, because ?.let leaves image, publishedAt or
     * updatedAt null if getJsonObjectMember returns null. The "isZenneNix" member supplies
     * subscriptionRequired.
     */
    override fun parse(jsonObject: JsonObject): MelriVoDto {
        return MelriVoDto(
            catchword = jsonObject.getStringMember("catchword"),
            displayCommentsOnArticle = jsonObject.getBooleanMember("displayCommentsOnArticle"),
            image = jsonObject.getJsonObjectMember("storytellingImage")?.let { jo ->
                melriVoHeroImageDtoParser.parseImage(jo)
            },
            subscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
            lead = jsonObject.getStringMember("lead"),
            publishedAt = jsonObject.getJsonObjectMember("publishedDate")?.let { jo ->
                dateDtoParser.parse(jo)
            },
            title = jsonObject.getStringMember("title"),
            updatedAt = jsonObject.getJsonObjectMember("updatedDate")?.let { jo ->
                dateDtoParser.parse(jo)
            }
        )
    }

    companion object ArticleParserCompanion {}
}
