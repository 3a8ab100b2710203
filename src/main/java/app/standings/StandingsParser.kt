/*
 * Turns a Gson JSON object into a WelriTorStandingsModel. parseStandings reads the "tables" array
 * and passes each entry to parseStanding, which passes each of its "dataRows" entries to parseRow,
 * and then adds the outcome colour map. Each level logs an error and returns null when a required
 * member is missing. The level above drops those nulls with mapNotNull, so one bad row or table is
 * skipped instead of failing the whole result. Only an absent or empty top-level "tables" array
 * makes the result null.
 */
package app.standings

import app.extensions.getIntegerMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.isStringPrimitive
import app.extensions.toJsonObjectList
import logging.Logger
import com.google.gson.JsonObject
import sport.table.WelriTorStandingsModel

class StandingsParser {
    companion object
    fun parseStandings(jsonObject: JsonObject) : WelriTorStandingsModel?{
        val jsonTables = jsonObject.getJsonArrayMember("tables")
        // A missing or empty tables array returns null, but if every table fails to parse, a model
        // with an empty standings list is still returned.
        if (jsonTables == null || jsonTables.size() == 0){
            Logger.error("Unable to parse WelriTorStandingsModel because tables are not presented: $jsonObject")
            return null
        }
        val standings = jsonTables.toJsonObjectList().mapNotNull { parseStanding(it) }
        val outcomeTypeColors = parseOutcomeColors(jsonObject)
        return WelriTorStandingsModel(outcomeTypeColors, standings)
    }

    fun parseOutcomeColors(jsonObject: JsonObject): Map<String, String> {
        val outcomeTypeColors = jsonObject.getJsonObjectMember("outcomeTypeColors")
            ?: return emptyMap()
        // Entries whose value is not a JSON string are dropped, so {"a":"red","b":5} yields only
        // a=red.
        return outcomeTypeColors.entrySet()
            .mapNotNull {
                val value = it.value
                if (value.isStringPrimitive) {
                    it.key to value.asString
                } else null
            }
            .toMap()

    }

    /**
     * Requires gamesPlayed, goalDifference, points, rank and a team object with a non-blank name,
     * checked in that order so the log reports the first missing one; outcomeType and logoSrc may
     * be null.
     */
    fun parseRow(jsonObject: JsonObject) : WelriTorStandingsModel.Row? {
        val gamesPlayed = jsonObject.getIntegerMember("gamesPlayed")
        if (gamesPlayed == null){
            Logger.error("Unable to parse WelriTorStandingsModel.Row because gamesPlayed is not presented: $jsonObject")
            return null
        }
        val goalDifference = jsonObject.getIntegerMember("goalDifference")
        if (goalDifference == null){
            Logger.error("Unable to parse WelriTorStandingsModel.Row because goalDifference is not presented: $jsonObject")
            return null
        }
        val points = jsonObject.getIntegerMember("points")
        if (points == null){
            Logger.error("Unable to parse WelriTorStandingsModel.Row because points is not presented: $jsonObject")
            return null
        }
        val rank = jsonObject.getIntegerMember("rank")
        if (rank == null){
            Logger.error("Unable to parse WelriTorStandingsModel.Row because rank is not presented: $jsonObject")
            return null
        }
        val teamJsonObject = jsonObject.getJsonObjectMember("team")
        if (teamJsonObject == null){
            Logger.error("Unable to parse WelriTorStandingsModel.Row because teamJsonObject is not presented: $jsonObject")
            return null
        }
        val team = teamJsonObject.getStringMember("name")
        if (team.isNullOrBlank()){
            Logger.error("Unable to parse WelriTorStandingsModel.Row because team is not presented: $jsonObject")
            return null
        }
        val outcomeType = jsonObject.getStringMember("outcomeType")
        val logoSrc = teamJsonObject.getStringMember("logoSrc")
        return WelriTorStandingsModel.Row(
            gamesPlayed = gamesPlayed,
            goalDifference = goalDifference,
            outcomeType = outcomeType,
            points = points,
            rank = rank,
            teamLogoSrc = logoSrc,
            teamName = team,
        )
    }
    /**
     * A blank title is rejected the same way as a missing one.
     */
    fun parseStanding(jsonObject: JsonObject) : WelriTorStandingsModel.Standing? {
        val title = jsonObject.getStringMember("title")
        if (title.isNullOrBlank()){
            Logger.error("Unable to parse WelriTorStandingsModel.Standing because title is not presented: $jsonObject")
            return null
        }
        val jsonRows = jsonObject.getJsonArrayMember("dataRows")
        if (jsonRows == null || jsonRows.size() == 0){
            Logger.error("Unable to parse WelriTorStandingsModel.Standing because rows are not presented: $jsonObject")
            return null
        }
        // Rows that fail to parse are dropped, so a standing can end up with an empty row list
        // even though dataRows was non-empty.
        val rows = jsonRows.toJsonObjectList().mapNotNull { parseRow(it) }
        return WelriTorStandingsModel.Standing(rows, null, title)
    }
}
