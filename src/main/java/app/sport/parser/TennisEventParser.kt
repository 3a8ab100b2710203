/*
 * Turns one tennis event JSON object into a TennisEventModel, or null when a required part is
 * missing. parseSportEvent checks the id, live flag, tournament name, schedule date, sport_event,
 * competitors and sport_event_status in that order, logging and returning null at the first gap.
 * Competitors come from parseCompetitors, which runs parseCompetitor on each entry, maps
 * qualifiers through parseQualifier and needs at least two survivors. The status object goes to
 * parseStatus, which does not reject the event and builds period data through parsePeriodScore,
 * parsePeriodStatus and parseWinningScore.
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
import app.sport.data.SportEventDateModel
import app.sport.data.TennisEventModel
import app.sport.data.TennisEventModel.Competitor
import app.sport.data.TennisEventModel.EventStatus
import app.sport.data.TennisEventModel.EventStatus.PeriodScore
import app.sport.data.TennisEventModel.EventStatus.StatusCode
import com.google.gson.JsonObject

class TennisEventParser(
    sportEventDateModelParser: SportEventDateModelParser
) : SportEventParser(sportEventDateModelParser) {

    companion object {
    }

    /**
     * Only the isLive failure is logged as a warning; every other rejection here is logged as an
     * error. Location, country logo and cache duration are optional and pass through as null.
     */
    override fun parseSportEvent(jsonObject: JsonObject): TennisEventModel? {
        val eventId: String = parseEventId(jsonObject)
            ?.takeIf(String::isNotBlank)
            ?: run {
                Logger.error("Unable to parse SportEventTennisModel because eventId is missing: $jsonObject")
                return null
            }
        val isLive: Boolean = parseIsLive(jsonObject) ?: run {
            Logger.warn("Unable to parse SportEventTennisModel because isLive is missing: $jsonObject")
            return null
        }
        val tournamentName: String = jsonObject.getStringMember("sdpTournamentName")
            ?.takeIf(String::isNotBlank)
            ?: run {
                Logger.error("Unable to parse SportEventTennisModel because sdpTournamentName is missing: $jsonObject")
                return null
            }
        val scheduleDate: SportEventDateModel = parseScheduleDate(jsonObject) ?: run {
            Logger.error("Unable to parse SportEventTennisModel because isLive is missing: $jsonObject")
            return null
        }
        val sportEvent: JsonObject = jsonObject.getJsonObjectMember("sport_event") ?: run {
            Logger.error("Unable to parse SportEventTennisModel because sportEvent is missing: $jsonObject")
            return null
        }
        // The specific reason is logged inside parseCompetitors before this second log line.
        val competitors: List<Competitor> = sportEvent.parseCompetitors() ?: run {
            Logger.error("Unable to parse SportEventTennisModel because sportEventModel was not parsed: $jsonObject")
            return null
        }
        val sportEventStatus: JsonObject = jsonObject.getJsonObjectMember("sport_event_status") ?: run {
            Logger.error("Unable to parse SportEventTennisModel because sportEventStatus is missing: $jsonObject")
            return null
        }
        val eventLocationSdpCountryLogo: String? = jsonObject.getStringMember("sdpCountryLogoSrc")
        val eventLocationSdpLocation: String? = jsonObject.getStringMember("sdpLocation")
        val sportEventCacheDurationInMilliseconds: Long? = jsonObject.getLongMember("sportsEventCacheDurationInMilliseconds")
        // Every status field is optional, so a status object with no known keys still yields an
        // EventStatus whose fields are null.
        val status: EventStatus = sportEventStatus.parseStatus()
        // Arguments are positional and must follow the constructor order: competitors, country
        // logo, id, live flag, location, tournament name, cache duration, schedule date, status.
        return TennisEventModel(
            competitors,
            eventLocationSdpCountryLogo,
            eventId,
            isLive,
            eventLocationSdpLocation,
            tournamentName,
            sportEventCacheDurationInMilliseconds,
            scheduleDate,
            status
        )
    }

    /**
     * name and qualifier must be non-blank, and the qualifier must match a Competitor.Side value;
     * logo, winner flag and seed are optional, with seed kept as a string.
     */
    fun parseCompetitor(
        jsonObject: JsonObject
    ): Competitor? {
        val name: String = jsonObject.getStringMember("name")
            ?.takeIf(String::isNotBlank)
            ?: run {
                Logger.error("Unable to parse SportEventTennisModel.SportEvent.Competitor because name is missing: $jsonObject")
                return null
            }
        val qualifier: String = jsonObject.getStringMember("qualifier")
            ?.takeIf(String::isNotBlank)
            ?: run {
                Logger.error("Unable to parse SportEventTennisModel.SportEvent.Competitor because qualifier is missing: $jsonObject")
                return null
            }
        val qualifierEnum: Competitor.Side = qualifier.parseQualifier() ?: run {
            Logger.error("Unable to parse SportEventTennisModel.SportEvent.Competitor because qualifierEnum is unknown: $jsonObject")
            return null
        }
        // Reads countryLogoSrc, not the sdpCountryLogoSrc key used at event level.
        val eventLocationSdpCountryLogo: String? = jsonObject.getStringMember("countryLogoSrc")
        val isWinner: Boolean? = jsonObject.getBooleanMember("isWinner")
        val seed: String? = jsonObject.getStringMember("seed")
        return Competitor(
            eventLocationSdpCountryLogo,
            isWinner,
            name,
            qualifierEnum,
            seed
        )
    }

    /**
     * Returns the first Side whose value equals the string exactly, or null when none does.
     */
    fun String.parseQualifier(): Competitor.Side? {
        return Competitor.Side.values().firstOrNull { it.value == this }
    }

    /**
     * Invalid entries are dropped by mapNotNull before counting, so three entries with one missing
     * a name pass with two, while two entries with one bad leave one and are rejected by the size
     * check. A missing or fully invalid array fails the first check instead. There is no upper
     * limit and no check that the two sides differ.
     */
    fun JsonObject.parseCompetitors(): List<Competitor>? {
        val competitors = this.getJsonArrayMember("competitors")
            ?.toJsonObjectList()
            ?.mapNotNull { jsonObject: JsonObject ->
                parseCompetitor(jsonObject)
            }?.takeIf { parsed: List<Competitor> ->
                parsed.isNotEmpty()
            }
            ?: run {
                Logger.error("Unable to parse SportEventTennisModel.SportEvent because competitors is missing: $this")
                return null
            }
        if (competitors.size < 2) {
            Logger.error("Unable to parse SportEventTennisModel.SportEvent because competitors count is less than 2: $this")
            return null
        }
        return competitors
    }

    /**
     * Each run block returns from parsePeriodScore itself, so the first missing integer, checked
     * as away, home, then number, discards the whole period; an absent or unknown winningScore
     * only leaves that field null.
     */
    fun JsonObject.parsePeriodScore(): PeriodScore? {
        return PeriodScore(
            getIntegerMember("away_score") ?: run {
                Logger.error("Unable to parse SportEventTennisModel.SportEventStatus.PeriodScore because periodAwayScore is missing: $this")
                return null
            },
            getIntegerMember("home_score") ?: run {
                Logger.error("Unable to parse SportEventTennisModel.SportEventStatus.PeriodScore because periodHomeScore is missing: $this")
                return null
            },
            getIntegerMember("number") ?: run {
                Logger.error("Unable to parse SportEventTennisModel.SportEventStatus.PeriodScore because periodNumber is missing: $this")
                return null
            },
            getStringMember("winningScore")?.parseWinningScore()
        )
    }

    // Falls back to the plain "status" key when "match_status" is absent
    private fun JsonObject.parseStatusText(): String? {
        // Only a null lookup falls through; a blank match_status is returned unchanged and passed
        // to parsePeriodStatus.
        return this.getStringMember("match_status")
            ?: getStringMember("status")
    }

    /**
     * Linear scan returning the first StatusCode whose value equals the text exactly; null when
     * none does.
     */
    fun String.parsePeriodStatus(): StatusCode? {
        for (periodStatus in StatusCode.values()) {
            if (periodStatus.value == this) {
                return periodStatus
            }
        }
        return null
    }

    /**
     * Period entries that parsePeriodScore rejects are dropped, so three periods with one missing
     * number give a list of two, copied into an ArrayList; a missing period_scores array gives
     * null rather than an empty list.
     */
    fun JsonObject.parseStatus(): EventStatus {

        // game_state is looked up once per score; without it both score strings are null.
        return EventStatus(
            this.getJsonObjectMember("game_state")?.getStringMember("sdpAwayScore"),
            this.getJsonObjectMember("game_state")?.getStringMember("sdpHomeScore"),
            this.parseStatusText()?.parsePeriodStatus(),
            this.getJsonArrayMember("period_scores")?.toJsonObjectList()?.map { jsonObject: JsonObject ->
                jsonObject.parsePeriodScore()
            }?.filterNotNull()?.let { periodScores: List<PeriodScore> ->
                ArrayList(periodScores)
            }
        )
    }

    /**
     * Exact, case-sensitive match against WinningSide values; any other text gives null.
     */
    fun String.parseWinningScore(): PeriodScore.WinningSide? {
        return PeriodScore.WinningSide.values().firstOrNull { winningSide: PeriodScore.WinningSide -> winningSide.value == this }
    }
}
