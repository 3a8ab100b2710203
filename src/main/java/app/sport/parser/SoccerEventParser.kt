/*
 * Turns one soccer event JSON object into a SoccerEventModel, or null when a required part is
 * missing. parseSportEvent runs its checks in a fixed order, and the first failure logs a warning
 * with the full input and returns null, so later fields are never read. After the checks it passes
 * sport_event_status to parseScore and parseStatus, competitor objects to parseTeam, and goal
 * arrays to parseGoals, which calls parseGoal for each entry. Goals, cache duration and status
 * fall back to empty or null instead of rejecting the event.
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
import app.sport.data.SoccerEventModel
import app.sport.data.SoccerEventModel.Goal
import app.sport.data.SoccerEventModel.MatchStatus
import app.sport.data.SoccerEventModel.Score
import app.sport.data.SoccerEventModel.Team
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class SoccerEventParser(
    sportEventDateModelParser: SportEventDateModelParser
) : SportEventParser(sportEventDateModelParser) {

    companion object
    /**
     * Returns null only when the array is absent or toJsonObjectList gives null; entries that
     * parseGoal rejects are skipped, so [{"minutes":"12","name":"A"},{"name":"B"}] yields a list
     * with one goal.
     */
    private fun parseGoals(jsonElements: JsonArray?): List<Goal>? {
        jsonElements ?: return null
        val jsonObjects = jsonElements.toJsonObjectList() ?: return null
        val goals = mutableListOf<SoccerEventModel.Goal>()
        for (jsonObject in jsonObjects) {
            parseGoal(jsonObject)?.let {
                goals.add(it)
            }
        }
        return goals
    }

    /**
     * Both minutes and name are required and read as strings, so minutes stays text; with no blank
     * check, an empty name still produces a Goal.
     */
    fun parseGoal(jsonObject: JsonObject): Goal? {
        val minutes = jsonObject.getStringMember("minutes")
            ?: run {
                Logger.warn("Unable to parse SportEventSoccerModel.Goal because minutes is missing: $jsonObject")
                return null
            }
        val name = jsonObject.getStringMember("name")
            ?: run {
                Logger.warn("Unable to parse SportEventSoccerModel.Goal because name is missing: $jsonObject")
                return null
            }
        return SoccerEventModel.Goal(minutes, name)
    }

    /**
     * has_penalties is the only required key; every other field is read on its own and passed as
     * null when absent.
     */
    fun parseScore(jsonObject: JsonObject): Score? {
        val hasPenalties = jsonObject.getBooleanMember("has_penalties")
            ?: run {
                Logger.warn("Unable to parse SportEventSoccerModel.Score because hasPenalties is missing: $jsonObject")
                return null
            }
        return SoccerEventModel.Score(
            aggregateIndicator = jsonObject.getStringMember("aggregate_indicator"),
            awayBeforePenalties = jsonObject.getIntegerMember("away_score_before_penalties"),
            awayFirstLeg = jsonObject.getIntegerMember("away_score_first_leg"),
            awayPenalties = jsonObject.getIntegerMember("away_score_penalties"),
            extraTimeIndicator = jsonObject.getStringMember("extra_time_indicator"),
            hasFirstLeg = jsonObject.getBooleanMember("has_first_leg"),
            hasPenalties = hasPenalties,
            homeBeforePenalties = jsonObject.getIntegerMember("home_score_before_penalties"),
            homeFirstLeg = jsonObject.getIntegerMember("home_score_first_leg"),
            homePenalties = jsonObject.getIntegerMember("home_score_penalties"),
            scoreExplanation = jsonObject.getStringMember("score_explanation")
        )
    }

    /**
     * Requires, in this order, a non-blank event id, the live flag, the schedule date,
     * sport_event, a non-empty competitors array, away and home teams that parseTeam accepts, a
     * non-blank sdpTournamentName, and sport_event_status holding has_penalties.
     */
    override fun parseSportEvent(jsonObject: JsonObject): SoccerEventModel? {
        val eventId = parseEventId(jsonObject)
            ?.takeIf { it.isNotBlank() }
            ?: run {
                Logger.warn("Unable to parse SportEventSoccerModel because eventId is missing: $jsonObject")
                return null
            }
        val isLive = parseIsLive(jsonObject)
            ?: run {
                Logger.warn("Unable to parse SportEventSoccerModel because isLive is missing: $jsonObject")
                return null
            }
        val scheduleDate = parseScheduleDate(jsonObject)
            ?: run {
                Logger.warn("Unable to parse SportEventSoccerModel because isLive is missing: $jsonObject")
                return null
            }
        val sportEvent = jsonObject.getJsonObjectMember("sport_event")
            ?: run {
                Logger.warn("Unable to parse SportEventSoccerModel because sportEvent is missing: $jsonObject")
                return null
            }
        val competitors = sportEvent.getJsonArrayMember("competitors")
            ?.toJsonObjectList()
            ?.takeIf { it.isNotEmpty() }
            ?: run {
                Logger.warn("Unable to parse SportEventSoccerModel because teams are not parsable: $jsonObject")
                return null
            }
        // find takes the first competitor whose qualifier is exactly away; if that entry fails
        // parseTeam the event is rejected and no other entry is tried. For [home, away] the away
        // team comes from the second entry.
        val awayTeam = competitors.find { it.getStringMember("qualifier") == "away" }?.let { parseTeam(it) }
            ?: run {
                Logger.warn("Unable to parse SportEventSoccerModel because away team is not parsable: $jsonObject")
                return null
            }
        // Entries with any other qualifier are ignored, so the list may hold more than two
        // competitors.
        val homeTeam = competitors.find { it.getStringMember("qualifier") == "home" }?.let { parseTeam(it) }
            ?: run {
                Logger.warn("Unable to parse SportEventSoccerModel because home team is not parsable: $jsonObject")
                return null
            }
        val tournamentName = jsonObject.getStringMember("sdpTournamentName")
            ?.takeIf { it.isNotBlank() }
            ?: run {
                Logger.warn("Unable to parse SportEventSoccerModel because sdpTournamentName is missing: $jsonObject")
                return null
            }
        val sportEventStatusJson = jsonObject.getJsonObjectMember("sport_event_status")
            ?: run {
                Logger.warn("Unable to parse SportEventSoccerModel because sportEventStatus is missing: $jsonObject")
                return null
            }
        // Only checked for presence; the value itself is read again by parseScore
        sportEventStatusJson.getBooleanMember("has_penalties")
            ?: run {
                Logger.warn("Unable to parse SportEventSoccerModel because hasPenalties is missing: $jsonObject")
                return null
            }
        // Optional; a missing value becomes a null polling interval in the model.
        val cacheDuration = jsonObject.getLongMember("sportsEventCacheDurationInMilliseconds")
        // has_penalties was already found on this same object, so parseScore's only null path is
        // not reached here.
        val score = parseScore(sportEventStatusJson)
        // A missing, blank or unknown match_status leaves status null without rejecting the event.
        val status = parseStatus(sportEventStatusJson)
        val goalsInfoJson = jsonObject.getJsonObjectMember("goalsInfo")
        // A missing goalsInfo object or side array makes parseGoals return null, which becomes an
        // empty list.
        val awayGoals = parseGoals(goalsInfoJson?.getJsonArrayMember("away")) ?: emptyList()
        val homeGoals = parseGoals(goalsInfoJson?.getJsonArrayMember("home")) ?: emptyList()
        return SoccerEventModel(
            awayGoals = awayGoals,
            awayTeam = awayTeam,
            eventId = eventId,
            homeTeam = homeTeam,
            homeGoals = homeGoals,
            isLive = isLive,
            name = tournamentName,
            pollingIntervalMilliseconds = cacheDuration,
            scheduledAt = scheduleDate,
            score = score,
            status = status
        )
    }

    /**
     * Matching is exact and case-sensitive; an unknown non-blank value returns null without a log
     * entry, while a missing or blank one is logged.
     */
    fun parseStatus(jsonObject: JsonObject): MatchStatus? {
        val matchStatus = jsonObject.getStringMember("match_status")
            ?.takeIf { !it.isBlank() }
            ?: run {
                Logger.warn("Unable to parse SportEventSoccerModel.SportEventStatus because matchStatus is missing: $jsonObject")
                return null
            }
        return MatchStatus.values().find { it.value == matchStatus }
    }

    /**
     * Only a non-blank name is required; the logo link is optional, and Team takes the logo first
     * and the name second by position.
     */
    fun parseTeam(jsonObject: JsonObject): Team? {
        val teamName = jsonObject.getStringMember("name")
            ?.takeIf { !it.isBlank() }
            ?: run {
                Logger.warn("Unable to parse SportEventSoccerModel.Team because name is missing: $jsonObject")
                return null
            }
        val logoOptimizedSdpLink = jsonObject.getStringMember("sdpTeamLogoOptimized")
        return Team(logoOptimizedSdpLink, teamName)
    }
}
