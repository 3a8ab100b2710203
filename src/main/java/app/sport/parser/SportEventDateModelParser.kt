/*
 * Builds a SportEventDateModel from a JSON object that must contain non-blank date, format,
 * replacer and template strings. The public parse method only delegates to a private method, which
 * checks each field in that order and stops at the first one that is missing.
 */
package app.sport.parser

import app.extensions.getStringMember
import logging.Logger
import app.sport.data.SportEventDateModel
import com.google.gson.JsonObject

class SportEventDateModelParser {

    fun parse(jsonObject: JsonObject): SportEventDateModel? {
        return parseScheduleDate(jsonObject)
    }

    // Internal

    private fun parseScheduleDate(jsonObject: JsonObject): SportEventDateModel? {
        val date = jsonObject.getStringMember("date")
        // Null, empty or whitespace-only values all count as missing; each failure logs the whole
        // JSON object and returns null.
        if (date.isNullOrBlank()) {
            Logger.log("Unable to parse SportEventDateModel.SdpScheduleDate because date is missing: $jsonObject")
            return null
        }

        val format = jsonObject.getStringMember("format")
        if (format.isNullOrBlank()) {
            Logger.log("Unable to parse SportEventDateModel.SdpScheduleDate because format is missing: $jsonObject")
            return null
        }

        val replacer = jsonObject.getStringMember("replacer")
        if (replacer.isNullOrBlank()) {
            Logger.log("Unable to parse SportEventDateModel.SdpScheduleDate because replacer is missing: $jsonObject")
            return null
        }

        val template = jsonObject.getStringMember("template")
        if (template.isNullOrBlank()) {
            Logger.log("Unable to parse SportEventDateModel.SdpScheduleDate because template is missing: $jsonObject")
            return null
        }

        // Reached only when all four strings passed their checks, so each one is smart-cast to
        // non-null here.
        return SportEventDateModel(
            date = date,
            format = format,
            replacer = replacer,
            template = template
        )
    }

    companion object

}
