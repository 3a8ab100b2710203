package app.adconfig

import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.form.MelteTiaDto
import app.parser.TeaserParser
import com.google.gson.JsonObject

/** Parses a reader question form widget: its id and whether the reader must be logged in. */
class MelteTiaFactory : TeaserParser<MelteTiaDto> {

    override fun parse(jsonObject: JsonObject): MelteTiaDto = MelteTiaDto(
        id = jsonObject.getStringMember("id"),
        isLoginRequired = jsonObject.getBooleanMember("isLoginRequired"),
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
    )
}
