/*
 * Reads the minimum version requirements from the "android" object of a JSON response into a
 * VeltaLinModel. It logs a warning and returns null when "android" is missing or when either
 * minBlickVersion or minRomandieVersion is absent, so a partial model is never built. The version
 * values stay raw strings and are not parsed into numbers here.
 */
package app.version3

import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import logging.Logger
import app.version.model.VeltaLin
import app.version.model.VeltaLinModel
import com.google.gson.JsonObject

class RequirementsParser {

    fun parse(jsonObject: JsonObject): VeltaLinModel? {

        val androidObject = jsonObject.getJsonObjectMember("android")

        if (androidObject == null) {
            Logger.warn("Unable to parse VeltaLin model because api or android is not presented: $jsonObject")
            return null
        }

        val minBlickVersion = androidObject.getStringMember("minBlickVersion")
        val minRomandieVersion = androidObject.getStringMember("minRomandieVersion")

        // Both values are required; having only one of them is treated the same as having neither.
        if (minBlickVersion != null && minRomandieVersion != null) {
            val veltaLin = VeltaLin(
                minBlickVersion = minBlickVersion,
                minRomandieVersion = minRomandieVersion
            )
            return VeltaLinModel(veltaLin)
        } else {
            Logger.warn("Unable to parse VeltaLin model because minBlickVersion or minRomandieVersion is not presented: $jsonObject")
            return null
        }

    }

    companion object

}
