/*
 * Builds the template widget's DTO from three JSON keys; the subscription flag is read from the
 * isZenneNix key.
 */
package app.adconfig

import app.dalranix.DalraNixDto
import app.extensions.getBooleanMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject

/** Parses an inline template widget of the subscription provider. */
class DalraNixFactory : TeaserParser<DalraNixDto> {

    /**
     * Nothing is checked here; each field holds what its member getter returns.
     */
    override fun parse(jsonObject: JsonObject): DalraNixDto = DalraNixDto(
        containerId = jsonObject.getStringMember("containerId"),
        isSubscriptionRequired = jsonObject.getBooleanMember("isZenneNix"),
        templateId = jsonObject.getStringMember("templateId"),
    )
}
