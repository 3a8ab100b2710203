/*
 * Turns one ski event JSON object into a SportEventSkiModel, or null when a required field is
 * missing or unknown. parseSportEvent validates the top-level fields through the base-class
 * helpers and its own checks. It passes the result object down the chain parseResult,
 * parseResultInfo, and then parseRun and parseCompetitorResult. Invalid nested entries are dropped
 * while the event is kept. The language given at construction decides which localized discipline
 * name sdpTypeName is matched against.
 */
package app.sport.parser

import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getLongMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.config.Language
import logging.Logger
import app.sport.data.SportEventSkiModel
import com.google.gson.JsonObject

class SkiEventParser(
    private val language: Language,
    sportEventDateModelParser: SportEventDateModelParser
) : SportEventParser(sportEventDateModelParser) {

    companion object {
    }

    /**
     * Selects the german or french property of SkiDiscipline as the lookup key. The comparison
     * with typeNameString is exact and case-sensitive. Because this when is an expression over the
     * enum, it must cover every Language value, so a new language needs its own branch here. The
     * parameter shadows the class property; parseSportEvent passes the property in.
     */
    fun findType(language: Language, typeNameString: String): SportEventSkiModel.SkiDiscipline? {
        val primeTypeName: (SportEventSkiModel.SkiDiscipline) -> String? = when(language) {
            Language.GERMAN -> SportEventSkiModel.SkiDiscipline::german
            Language.FRENCH -> SportEventSkiModel.SkiDiscipline::french
        }

        return SportEventSkiModel.SkiDiscipline.values().firstOrNull { discipline ->
            primeTypeName(discipline) == typeNameString
        }
    }

    /**
     * Returns the first SkiStatus whose value equals the string exactly, or null without logging;
     * the caller logs the unknown status.
     */
    fun parseStatus(statusString: String) : SportEventSkiModel.SkiStatus? {
        return SportEventSkiModel.SkiStatus.values().firstOrNull { status ->
            status.value == statusString
        }
    }

    /**
     * The run is required, and so is the competitors array, but racers that fail
     * parseCompetitorResult are dropped. An array whose entries all fail therefore still gives a
     * ResultInfo with an empty racer list.
     */
    fun parseResultInfo(jsonObject: JsonObject) : SportEventSkiModel.Result.ResultInfo? {
        // Run object
        val runObject = jsonObject.getJsonObjectMember("run")
        if (runObject == null) {
            Logger.error("Unable to parse SportEventSkiModel.Result.ResultInfo because runObject is missing: $jsonObject")
            return null
        }

        val run = parseRun(runObject)
        if (run == null) {
            Logger.error("Unable to parse SportEventSkiModel.Result.ResultInfo because run is missing: $jsonObject")
            return null
        }

        // Competitors
        val competitors = jsonObject.getJsonArrayMember("competitors")?.toJsonObjectList()?.mapNotNull { jsonObject ->
            parseCompetitorResult(jsonObject)
        }

        if (competitors == null) {
            Logger.error("Unable to parse SportEventSkiModel.Result.ResultInfo because competitors is missing: $jsonObject")
            return null
        }

        return SportEventSkiModel.Result.ResultInfo(
            racers = competitors,
            run = run
        )
    }

    /**
     * Only the name is read, and it must be non-blank.
     */
    fun parseRun(jsonObject: JsonObject) : SportEventSkiModel.Result.ResultInfo.Run? {
        // Run info
        val name = jsonObject.getStringMember("name")
        if (name == null || name.isBlank()) {
            Logger.error("Unable to parse SportEventSkiModel.Result.ResultInfo.Run because name is missing: $jsonObject")
            return null
        }

        return SportEventSkiModel.Result.ResultInfo.Run(
            name = name
        )
    }

    /**
     * Gap, name and time must each be non-blank and are checked in that order. The country logo
     * and position may be null.
     */
    fun parseCompetitorResult(jsonObject: JsonObject) : SportEventSkiModel.Result.ResultInfo.Racer? {
        val gap = jsonObject.getStringMember("gap")
        if (gap == null || gap.isBlank()) {
            Logger.error("Unable to parse SportEventSkiModel.Result.ResultInfo.Competitor because gap is missing: $jsonObject")
            return null
        }

        val name = jsonObject.getStringMember("name")
        if (name == null || name.isBlank()) {
            Logger.error("Unable to parse SportEventSkiModel.Result.ResultInfo.Competitor because name is missing: $jsonObject")
            return null
        }

        val time = jsonObject.getStringMember("time")
        if (time == null || time.isBlank()) {
            Logger.error("Unable to parse SportEventSkiModel.Result.ResultInfo.Competitor because time is missing: $jsonObject")
            return null
        }

        // Optional fields
        val countryLogoSrc = jsonObject.getStringMember("countryLogoSrc")
        val position = jsonObject.getStringMember("position")

        return SportEventSkiModel.Result.ResultInfo.Racer(
            countryLogoPath = countryLogoSrc,
            name = name,
            gap = gap,
            position = position,
            time = time
        )
    }

    /**
     * Never returns null. resultList is null when resultLists is absent, and is a possibly shorter
     * list when some entries fail parseResultInfo.
     */
    fun parseResult(jsonObject: JsonObject) : SportEventSkiModel.Result {
        // Result list
        val resultListJsonArray = jsonObject.getJsonArrayMember("resultLists")
        val resultJsonList = resultListJsonArray?.toJsonObjectList()

        val resultList = resultJsonList?.mapNotNull { resultJsonObject ->
            parseResultInfo(resultJsonObject)
        }

        return SportEventSkiModel.Result(
            resultList = resultList
        )
    }

    /**
     * The country logo is optional and read up front. Every later field is checked in order, and
     * the first failure ends the parse with its own log line.
     */
    override fun parseSportEvent(jsonObject: JsonObject): SportEventSkiModel? {
        val countryLogoPath = jsonObject.getStringMember("sdpCountryLogoSrc")

        val eventId = parseEventId(jsonObject)
        if (eventId == null || eventId.isBlank()) {
            Logger.error("Unable to parse SportEventSkiModel because eventId is missing: $jsonObject")
            return null
        }

        // Gender is kept as a raw non-blank string, not mapped to any enum.
        val gender = jsonObject.getStringMember("sdpGenderType")
        if (gender == null || gender.isBlank()) {
            Logger.error("Unable to parse SportEventSkiModel because gender is missing: $jsonObject")
            return null
        }

        val isLive = parseIsLive(jsonObject)
        if (isLive == null) {
            Logger.error("Unable to parse SportEventSkiModel because isLive is missing: $jsonObject")
            return null
        }

        val scheduleDateModel = parseScheduleDate(jsonObject)
        if (scheduleDateModel == null) {
            Logger.error("Unable to parse SportEventSkiModel because isLive is missing: $jsonObject")
            return null
        }

        val id = jsonObject.getLongMember("id")
        if (id == null) {
            Logger.error("Unable to parse SportEventSkiModel because id is missing: $jsonObject")
            return null
        }

        val name = jsonObject.getStringMember("sdpGPName")
        if (name == null || name.isBlank()) {
            Logger.error("Unable to parse SportEventSkiModel because sdpGPName is missing: $jsonObject")
            return null
        }

        // Result
        val resultObject = jsonObject.getJsonObjectMember("result")
        // The result object must exist, but parseResult accepts it even when it holds no usable
        // result lists.
        if (resultObject == null) {
            Logger.error("Unable to parse SportEventSkiModel because result object is missing: $jsonObject")
            return null
        }

        val result = parseResult(resultObject)

        // Status
        val statusString = jsonObject.getStringMember("status")
        if (statusString == null || statusString.isBlank()) {
            Logger.error("Unable to parse SportEventSkiModel because status is missing: $jsonObject")
            return null
        }

        // A status that is present but matches no SkiStatus also rejects the event.
        val statusEnum = this.parseStatus(statusString)
        if (statusEnum == null) {
            Logger.error("Unable to parse SportEventSkiModel because statusEnum is missing: $jsonObject")
            return null
        }

        // Ski type
        val skiTypeString = jsonObject.getStringMember("sdpTypeName")
        if (skiTypeString == null || skiTypeString.isBlank()) {
            Logger.error("Unable to parse SportEventSkiModel because type name is missing: $jsonObject")
            return null
        }

        // A type name that does not match the discipline name for the configured language rejects
        // the event. For example, the German name under a French parser would fail here.
        val skiTypeEnum = findType(language, skiTypeString)
        if (skiTypeEnum == null) {
            Logger.error("Unable to parse SportEventSkiModel because type name is unknown: $skiTypeString")
            return null
        }

        // cacheDuration
        val cacheDuration = jsonObject.getLongMember("sportsEventCacheDurationInMilliseconds")

        return SportEventSkiModel(
            countryLogoPath = countryLogoPath,
            eventId = eventId,
            gender = gender,
            id = id,
            isLive = isLive,
            name = name,
            pollingIntervalMilliseconds = cacheDuration,
            result = result,
            scheduledAt = scheduleDateModel,
            status = statusEnum,
            typeName = skiTypeEnum
        )
    }
}
