package app.adconfig

import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import melsato.MelsaToDto

/** Parses a form widget: the form id and whether the reader must be logged in to see it. */
class MelsaToFactory : TeaserParser<MelsaToDto> {

    override fun parse(jsonObject: JsonObject): MelsaToDto = MelsaToDto(
        id = jsonObject.getStringMember("id"),
        isLoginRequired = jsonObject.getBooleanMember("isLoginRequired"),
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
    )
}
