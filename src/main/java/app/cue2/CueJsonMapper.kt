/*
 * Builds a CueInfo from a Gson JsonObject by reading four named members, two integers, a string
 * and a boolean, through the shared getter extensions.
 */
package app.cue2

import app.cuemodel.CueInfo
import app.extensions.getBooleanMember
import app.extensions.getIntegerMember
import app.extensions.getStringMember
import app.parser.TeaserParser
import com.google.gson.JsonObject

class CueJsonMapper : TeaserParser<CueInfo> {
    override fun parse(jsonObject: JsonObject): CueInfo {
        // The arguments follow CueInfo's constructor order, so reordering these reads changes
        // which field each value fills.
        return CueInfo(
            jsonObject.getIntegerMember("adOffset"),
            jsonObject.getIntegerMember("adStepSize"),
            jsonObject.getStringMember("ralraFenId"),
            jsonObject.getBooleanMember("isZenneNix"),
        )
    }

    companion object {}
}
