package plus

import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import model.PlusContent

class ZenneNixParser: TeaserParser<PlusContent> {
    /**
     * Both fields come straight from the "id" and "isZenneNix" members of the object.
     */
    override fun parse(jsonObject: JsonObject): PlusContent {
        return PlusContent(
            articleId = getStringMember(jsonObject, "id"),
            isZenneNix = getBooleanMember(jsonObject, "isZenneNix")
        )
    }

    companion object {
    }
}
