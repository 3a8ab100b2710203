/*
 * Turns one hockey event JSON object into a SportEventHockeyModel, or null when a required part is
 * missing. parseSportEvent first checks the shared top-level fields through the base-class
 * helpers. It then reads the two teams from sport_event.competitors, and the optional score,
 * status and goals from sport_event_status and goalsInfo. Each smaller parser logs and returns
 * null on bad input. Its caller either gives up on the whole event or, for list items, drops the
 * entry through mapNotNull. The only state is the date parser handed to the base class.
 */
package app.sport.parser

import app.extensions.getIntegerMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getLongMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import logging.Logger
import app.sport.data.SportEventHockeyModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class HockeySportEventParser(
    sportEventDateModelParser: SportEventDateModelParser
) : SportEventParser(sportEventDateModelParser) {

    companion object {
    }

    // Score values may be given either as numbers or as strings.
    private fun getScoreValue(jsonObject: JsonObject, key: String) : String? {
        // When the score value is an Int, return the Int.toString()
        val stringValue = jsonObject.getIntegerMember(key)
        if (stringValue != null)
            return stringValue.toString()

        // Otherwise, get String member
        return jsonObject.getStringMember(key)
    }

    /**
     * Both scores are required. Away is checked first, so when both are missing only the away
     * error is logged. Unlike parseScore, a period accepts scores given as strings.
     */
    fun parsePeriod(jsonObject: JsonObject) : SportEventHockeyModel.Score.Period? {
        val awayScore = this.getScoreValue(jsonObject, "away_score")
        if (awayScore == null) {
            Logger.error("Unable to parse SportEventHockeyModel.Period because the awayScore is null: $jsonObject")
            return null
        }

        val homeScore = this.getScoreValue(jsonObject, "home_score")
        if (homeScore == null) {
            Logger.error("Unable to parse SportEventHockeyModel.Period because the homeScore is null: $jsonObject")
            return null
        }

        return SportEventHockeyModel.Score.Period(awayScore, homeScore)
    }

    /**
     * The totals must come from the integer lookup; there is no string fallback here. Missing
     * totals are logged as warnings rather than errors, and they void the whole score.
     */
    fun parseScore(jsonObject: JsonObject) : SportEventHockeyModel.Score? {
        val awayScore = jsonObject.getIntegerMember("away_score")
        if (awayScore == null) {
            Logger.warn("Unable to parse SportEventHockeyModel.Score because awayScore is missing: $jsonObject")
            return null
        }

        val homeScore = jsonObject.getIntegerMember("home_score")
        if (homeScore == null) {
            Logger.warn("Unable to parse SportEventHockeyModel.Score because homeScore is missing: $jsonObject")
            return null
        }

        // Null when regular_periods is absent, as opposed to an empty list. Periods that fail
        // parsePeriod are dropped, so three array entries with one bad entry give a list of two.
        val regularPeriods = jsonObject.getJsonArrayMember("regular_periods")?.toJsonObjectList()?.mapNotNull {
            this.parsePeriod(it)
        }

        val overtimePeriodObject = jsonObject.getJsonObjectMember("overtime_period")
        // Overtime is null both when the object is absent and when it cannot be parsed; the score
        // is still built in either case.
        val overtimePeriod = if (overtimePeriodObject != null) {
            this.parsePeriod(overtimePeriodObject)
        } else {
            null
        }

        val explanation = jsonObject.getStringMember("score_explanation")

        return SportEventHockeyModel.Score(
            away = awayScore,
            home = homeScore,
            overtimePeriod = overtimePeriod,
            regularPeriods = regularPeriods,
            scoreExplanation = explanation
        )
    }

    /**
     * A null or blank name rejects the team. The logo path may be null and is passed on as is.
     */
    fun parseTeam(jsonObject: JsonObject) : SportEventHockeyModel.Team? {
        val teamName = jsonObject.getStringMember("name")
        if (teamName == null || teamName.isBlank()) {
            Logger.error("Unable to parse SportEventHockeyModel.Team because name is missing: $jsonObject")
            return null
        }

        val teamLogoPath = jsonObject.getStringMember("sdpTeamLogoOptimized")

        // The team logo is optional

        return SportEventHockeyModel.Team(
            name = teamName,
            logoPath = teamLogoPath
        )
    }

    /**
     * Only a null minutes or name rejects the goal. Empty or blank strings pass through unchanged.
     */
    fun parseGoal(jsonObject: JsonObject) : SportEventHockeyModel.Goal? {
        val minutes = jsonObject.getStringMember("minutes")
        if (minutes == null) {
            Logger.error("Unable to parse SportEventHockeyModel.Goal because minutes is missing: $jsonObject")
            return null

        }

        val playerName = jsonObject.getStringMember("name")
        if (playerName == null) {
            Logger.error("Unable to parse SportEventHockeyModel.Goal because name is missing: $jsonObject")
            return null
        }

        return SportEventHockeyModel.Goal(minutes, playerName)
    }

    /**
     * Returns null rather than an empty list when there is no array, which lets parseSportEvent
     * default it. Goals that fail parseGoal are silently dropped.
     */
    private fun parseGoals(goalsJsonArray: JsonArray?) : List<SportEventHockeyModel.Goal>? {
        val goalsJsonList = goalsJsonArray?.toJsonObjectList() ?: return null

        return goalsJsonList.mapNotNull { jsonObject ->
            this.parseGoal(jsonObject)
        }
    }

    /**
     * Matches match_status exactly against each HockeyStatus value and returns the first hit. An
     * unknown status gives null without logging; only a missing or blank status is logged.
     */
    fun parseStatus(jsonObject: JsonObject) : SportEventHockeyModel.HockeyStatus? {
        val matchStatus = jsonObject.getStringMember("match_status")
        if (matchStatus == null || matchStatus.isBlank()) {
            Logger.error("Unable to parse SportEventHockeyModel.Status because matchStatus is missing: $jsonObject")
            return null
        }

        return SportEventHockeyModel.HockeyStatus.values().firstOrNull { status ->
            status.value == matchStatus
        }
    }

    /**
     * The required fields are checked in this order, and the first one missing ends the parse with
     * its own log line. The required fields are eventId, isLive, the schedule date, sport_event,
     * sdpTournamentName, sport_event_status and both teams.
     */
    override fun parseSportEvent(jsonObject: JsonObject) : SportEventHockeyModel? {
        val eventId = parseEventId(jsonObject)
        if (eventId == null || eventId.isBlank()) {
            Logger.error("Unable to parse SportEventHockeyModel because eventId is missing: $jsonObject")
            return null
        }

        val isLive = parseIsLive(jsonObject)
        if (isLive == null) {
            Logger.error("Unable to parse SportEventHockeyModel because isLive is missing: $jsonObject")
            return null
        }

        val scheduleDateModel = parseScheduleDate(jsonObject)
        if (scheduleDateModel == null) {
            Logger.error("Unable to parse SportEventHockeyModel because isLive is missing: $jsonObject")
            return null
        }

        val sportEventJsonObject = jsonObject.getJsonObjectMember("sport_event")
        if (sportEventJsonObject == null) {
            Logger.error("Unable to parse SportEventHockeyModel because sportEvent is missing: $jsonObject")
            return null
        }

        val sdpTournamentName = jsonObject.getStringMember("sdpTournamentName")
        if (sdpTournamentName == null || sdpTournamentName.isBlank()) {
            Logger.error("Unable to parse SportEventHockeyModel because sdpTournamentName is missing: $jsonObject")
            return null
        }

        val sportEventStatusJsonObject = jsonObject.getJsonObjectMember("sport_event_status")
        if (sportEventStatusJsonObject == null) {
            Logger.error("Unable to parse SportEventHockeyModel because sportEventStatus is missing: $jsonObject")
            return null
        }

        // Parse teams
        val competitors = sportEventJsonObject.getJsonArrayMember("competitors")?.toJsonObjectList()
        // An empty competitors array is treated like a missing one, since no team could be found
        // in it.
        if (competitors == null || competitors.isEmpty()) {
            Logger.error("Unable to parse SportEventHockeyModel because teams are not parsable: $jsonObject")
            return null
        }
        // Picks the first competitor whose qualifier is exactly "away". Later duplicates are
        // ignored, and a competitor with any other qualifier is never used.
        val awayTeamJsonObject = competitors.firstOrNull { jsonObject ->
            jsonObject.getStringMember("qualifier") == "away"
        }

        val awayTeam = if (awayTeamJsonObject != null) {
            this.parseTeam(awayTeamJsonObject)
        } else {
            null
        }
        // A missing away entry and an away entry with an invalid name both end here as null.
        if (awayTeam == null) {
            Logger.error("Unable to parse SportEventHockeyModel because away team is not parsable: $jsonObject")
            return null
        }

        // Uses the same rule as the away team, with the qualifier "home".
        val homeTeamJsonObject = competitors.firstOrNull { jsonObject ->
            jsonObject.getStringMember("qualifier") == "home"
        }

        val homeTeam = if (homeTeamJsonObject != null) {
            this.parseTeam(homeTeamJsonObject)
        } else {
            null
        }
        if (homeTeam == null) {
            Logger.error("Unable to parse SportEventHockeyModel because home team is not parsable: $jsonObject")
            return null
        }

        // Optional: cacheDuration
        val cacheDuration = jsonObject.getLongMember("sportsEventCacheDurationInMilliseconds")

        // Parse score
        val score = parseScore(sportEventStatusJsonObject)

        // Parse status
        val status = parseStatus(sportEventStatusJsonObject)

        // Goals info
        val goalsInfoObject = jsonObject.getJsonObjectMember("goalsInfo")
        // When goalsInfo or either side's array is missing, parseGoals returns null and the side
        // defaults to an empty list.
        val awayGoalsJsonArray = goalsInfoObject?.getJsonArrayMember("away")
        val awayGoals = parseGoals(awayGoalsJsonArray) ?: emptyList()
        val homeGoalsJsonArray = goalsInfoObject?.getJsonArrayMember("home")
        val homeGoals = parseGoals(homeGoalsJsonArray) ?: emptyList()

        // The model's name is the tournament name, and its polling interval is the optional cache
        // duration, which may be null.
        return SportEventHockeyModel(
            awayGoals = awayGoals,
            awayTeam = awayTeam,
            eventId = eventId,
            homeGoals = homeGoals,
            homeTeam = homeTeam,
            isLive = isLive,
            name = sdpTournamentName,
            pollingIntervalMilliseconds = cacheDuration,
            scheduledAt = scheduleDateModel,
            score = score,
            status = status
        )
    }
}
