package content

import com.google.gson.JsonObject
import news.dto.DataWrapperDto
import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser

class ContentItemParser : TeaserParser<DataWrapperDto> {

    /**
     * The JSON key "isZenneNix" fills isSubscriptionRequired; the field names differ on purpose
     * of the mapping, so keep both in step.
     */
    override fun parse(jsonObject: JsonObject): DataWrapperDto {
        return DataWrapperDto(
            id = jsonObject.getStringMember("id"),
            isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
            name = jsonObject.getStringMember("name")
        )
    }

    companion object {

    }
}
