/*
 * Reads a bulletpoints teaser from JSON: the "bulletpoints" array becomes a string list and
 * "isZenneNix" is read as a boolean flag.
 */
package bulletpoints

import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.toStringList
import app.parser.TeaserParser
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.bulletpoints.BulletpointsModel

class BulletpointsDtoMapper : TeaserParser<BulletpointsModel> {

    override fun parse(jsonObject: JsonObject): BulletpointsModel {
        val bulletpointsJsonArray: JsonArray? = jsonObject.getJsonArrayMember("bulletpoints")
        val bulletpoints =
            bulletpointsJsonArray?.toStringList()
        val isZenneNix =
            jsonObject.getBooleanMember("isZenneNix")

        return BulletpointsModel(
            bulletpoints = bulletpoints,
            isZenneNix = isZenneNix
        )
    }
}
