package article.json

import app.extensions.getBooleanMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.media.dto.FormatValueParser
import app.parser.TeaserParser
import com.google.gson.JsonObject
import teaser.Article

class ArticleParser(private val dateDtoParser: FormatValueParser, private val melriVoHeroImageDtoParser: ImageParser) : TeaserParser {
    /**
     * Builds an Article from teaser JSON. Nested objects are parsed only when present, otherwise
     * the field stays null.
     */
    override fun parse(jsonObject: JsonObject): Article {
        return Article(
            catchword = jsonObject.getStringMember("catchword"),
            displayCommentsOnArticle = jsonObject.getBooleanMember("displayCommentsOnArticle"),
            storytellingImage = jsonObject.getJsonObjectMember("storytellingImage")?.let { jo ->
                melriVoHeroImageDtoParser.parseImage(jo)
            },
            isZenneNix = jsonObject.getBooleanMember("isZenneNix"),
            lead = jsonObject.getStringMember("lead"),
            publishedDate = jsonObject.getJsonObjectMember("publishedDate")?.let { jo ->
                dateDtoParser.parse(jo)
            },
            title = jsonObject.getStringMember("title"),
            updatedDate = jsonObject.getJsonObjectMember("updatedDate")?.let { jo ->
                dateDtoParser.parse(jo)
            }
        )
    }

    companion object ArticleParserCompanion {}
}
