package app.adconfig

import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import title.model.TitleDto

/** Parses a title widget; the id names the anchor the title stands for. */
class TitleFactory : TeaserParser<TitleDto> {

    override fun parse(jsonObject: JsonObject): TitleDto = TitleDto(
        id = jsonObject.getStringMember("id"),
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
    )
}
