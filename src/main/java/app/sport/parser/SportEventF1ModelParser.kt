/*
 * Turns one Formula 1 event JSON object into a SportEventF1Model, together with its racers and
 * sub-stages. parseSportEvent first checks the required fields in order: event id, live flag,
 * schedule date, grand prix name, type name and a recognised session type. On the first failure it
 * logs the object and returns null. Every later field is optional and stays null when absent.
 * Racer and sub-stage arrays are parsed element by element with parseRacer and parseSubStage, and
 * elements those methods reject are dropped without failing the event.
 */
package app.sport.parser

import app.extensions.getBooleanMember
import app.extensions.getIntegerMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getLongMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import logging.Logger
import app.sport.data.SportEventF1Model
import com.google.gson.JsonObject

class SportEventF1ModelParser(
    sportEventDateModelParser: SportEventDateModelParser
): SportEventParser(sportEventDateModelParser) {

    override fun parseSportEvent(jsonObject: JsonObject): SportEventF1Model? {
        val eventId = parseEventId(jsonObject)
        if (eventId.isNullOrBlank()) {
            Logger.log("Unable to parse SportEventF1Model because eventId is missing: $jsonObject")
            return null
        }

        val isLive = parseIsLive(jsonObject)
        if (isLive == null) {
            Logger.log("Unable to parse SportEventF1Model because isLive is missing: $jsonObject")
            return null
        }

        // A null schedule date ends parsing here, before the name and type keys are read.
        val scheduledAt = parseScheduleDate(jsonObject)
        if (scheduledAt == null) {
            Logger.log("Unable to parse SportEventF1Model because scheduledAt is missing: $jsonObject")
            return null
        }

        val name = jsonObject.getStringMember("sdpGPName")
        if (name.isNullOrBlank()) {
            Logger.log("Unable to parse SportEventF1Model because name is missing: $jsonObject")
            return null
        }

        val raceTypeName = jsonObject.getStringMember("sdpTypeName")
        if (raceTypeName.isNullOrBlank()) {
            Logger.log("Unable to parse SportEventF1Model because raceTypeName is missing: $jsonObject")
            return null
        }

        val tempType = jsonObject.getStringMember("type")
        // A missing type key and a value that matches no SessionType both give null. For example,
        // a type of "xyz" with no matching entry rejects the whole event, which is stricter than
        // the handling of status below.
        val type = if (tempType != null) parseType(tempType) else null
        if (type == null) {
            Logger.log("Unable to parse SportEventF1Model because type is unknown or missing: $jsonObject")
            return null
        }

        // From here on a missing key only leaves the matching model property null, with nothing
        // logged.
        val countryLogoSrc = jsonObject.getStringMember("sdpCountryLogoSrc")

        val laps = jsonObject.getIntegerMember("laps")

        val lapsCompleted = jsonObject.getIntegerMember("laps_completed")

        val location = jsonObject.getStringMember("sdpLocation")

        val pollingIntervalMilliseconds = jsonObject.getLongMember("sportsEventCacheDurationInMilliseconds")
        val qualificationCurrentRound = jsonObject.getIntegerMember("sdpQualificationCurrentRound")
        val qualificationRounds = jsonObject.getIntegerMember("sdpQualificationRounds")
        // A missing competitors array gives null racers, while a present array whose elements fail
        // parseRacer gives a shorter or empty list. For example, three entries where one lacks a
        // name yield two racers.
        val racers = jsonObject.getJsonArrayMember("competitors")
            ?.toJsonObjectList()
            ?.map(::parseRacer)
            ?.filterNotNull()
        val tempStatus = jsonObject.getStringMember("status")
        // An unrecognised status string becomes a null status but does not reject the event.
        val status = if (tempStatus != null) parseStatus(tempStatus) else null
        val subStages = jsonObject.getJsonArrayMember("subStages")
            ?.toJsonObjectList()
            ?.map(::parseSubStage)
            ?.filterNotNull()

        return SportEventF1Model(
            racers = racers,
            countryLogoPath = countryLogoSrc,
            eventId = eventId,
            isLive = isLive,
            laps = laps,
            lapsCompleted = lapsCompleted,
            location = location,
            name = name,
            pollingIntervalMilliseconds = pollingIntervalMilliseconds,
            qualificationCurrentRound = qualificationCurrentRound,
            qualificationRounds = qualificationRounds,
            raceTypeName = raceTypeName,
            scheduledAt = scheduledAt,
            status = status,
            subStages = subStages,
            type = type
        )
    }

    // Internal

    fun parseRacer(jsonObject: JsonObject): SportEventF1Model.Racer? {
        // The racer's name, logo and team come from the racer object itself, while position and
        // time are read from its nested result object.
        val name = jsonObject.getStringMember("name")
        if (name.isNullOrBlank()) {
            Logger.log("Unable to parse SportEventF1Model.Racer because name is missing: $jsonObject")
            return null
        }

        val result = jsonObject.getJsonObjectMember("result")
        // A missing result object rejects the racer. A result that has no position or time still
        // yields a racer, with those fields left null.
        if (result == null) {
            Logger.log("Unable to parse SportEventF1Model.Racer because result information is missing")
            return null
        }

        val countryLogoSrc = jsonObject.getStringMember("countryLogoSrc")
        val position = result.getIntegerMember("position")
        // The team name key is the all-lowercase teamname, unlike the camel-case keys read
        // elsewhere.
        val teamName = jsonObject.getStringMember("teamname")
        val time = result.getStringMember("time")

        return SportEventF1Model.Racer(
            countryLogoPath = countryLogoSrc,
            name = name,
            position = position,
            teamName = teamName,
            time = time
        )
    }

    fun parseStatus(status: String): SportEventF1Model.Status? {
        // Linear search over the Status entries that compares each entry's value to the input
        // exactly, so any difference in case or spacing gives null.
        return SportEventF1Model.Status.values().firstOrNull { value ->
            return@firstOrNull value.value == status
        }
    }

    fun parseSubStage(jsonObject: JsonObject): SportEventF1Model.SubStage? {
        // Only the live flag is required for a sub-stage. hasResults may be null, and competitors
        // follow the same drop-invalid rule as the event's racers.
        val isLive = jsonObject.getBooleanMember("sdpIsLive")
        if (isLive == null) {
            Logger.log("Unable to parse SportEventF1Model.SubStage because isLive is missing: $jsonObject")
            return null
        }

        val hasResults = jsonObject.getBooleanMember("sdpStageHasResults")
        val currentRacers = jsonObject.getJsonArrayMember("competitors")
            ?.toJsonObjectList()
            ?.map(::parseRacer)
            ?.filterNotNull()

        return SportEventF1Model.SubStage(
            hasResults = hasResults,
            isLive = isLive,
            racers = currentRacers
        )
    }

    fun parseType(value: String): SportEventF1Model.SessionType? {
        // Same exact-match lookup as parseStatus, but over SessionType; parseSportEvent treats a
        // null result here as fatal.
        return SportEventF1Model.SessionType.values().firstOrNull { entry ->
            return@firstOrNull entry.value == value
        }
    }

    companion object

}
