/*
 * Reads the top-level fields that the hockey and ski parsers share. Each helper logs an error and
 * returns null when its field is missing, so subclasses only need a null check. The schedule date
 * is handed to the injected SportEventDateModelParser, and subclasses supply parseSportEvent.
 */
package app.sport.parser

import app.extensions.getBooleanMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import logging.Logger
import app.sport.data.SportEvent
import app.sport.data.SportEventDateModel
import com.google.gson.JsonObject

abstract class SportEventParser(
    private val sportEventDateModelParser: SportEventDateModelParser
) {
    companion object {
    }

    /**
     * A blank id is rejected the same way as a missing one.
     */
    fun parseEventId(jsonObject: JsonObject) : String? {
        val eventId = jsonObject.getStringMember("sportsEventId")
        if (eventId == null || eventId.isBlank()) {
            Logger.error("Unable to parse SportEventModel because eventId is missing: $jsonObject")
            return null
        }

        return eventId
    }

    /**
     * Only a missing value is rejected; false is a valid result.
     */
    fun parseIsLive(jsonObject: JsonObject) : Boolean? {
        val isLive = jsonObject.getBooleanMember("sdpIsLive")
        if (isLive == null) {
            Logger.error("Unable to parse SportEventModel because isLive is missing: $jsonObject")
            return null
        }

        return isLive
    }

    /**
     * Fails in two separate steps: first when sdpScheduledAt is absent, then when the date parser
     * cannot read it. Each step has its own log line.
     */
    fun parseScheduleDate(jsonObject: JsonObject) : SportEventDateModel? {
        val scheduleDateObject = jsonObject.getJsonObjectMember("sdpScheduledAt")
        if (scheduleDateObject == null) {
            Logger.error("Unable to parse SportEventModel because sdpScheduleAt is missing: $jsonObject")
            return null
        }

        val scheduleDateModel = sportEventDateModelParser.parse(scheduleDateObject)
        if (scheduleDateModel == null) {
            Logger.error("Unable to parse SportEventModel because scheduleDateModel was not parsed: $jsonObject")
            return null
        }

        return scheduleDateModel
    }

    /**
     * Implementations return null when the event cannot be built.
     */
    abstract fun parseSportEvent(jsonObject: JsonObject): SportEvent?
}
