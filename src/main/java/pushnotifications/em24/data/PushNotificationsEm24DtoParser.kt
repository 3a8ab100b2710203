/*
 * Builds a PushNotificationsEm24Dto from a Gson JsonObject, working from the root down. The root
 * gives isActive and a groups array, each group gives a name and a teams array, and each team
 * gives four string members. The safe calls make a missing array come back as a null list rather
 * than an empty one.
 */
package pushnotifications.em24.data

import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import com.google.gson.JsonObject
import pushnotifications.em24.data.PushNotificationsEm24Dto.Group
import pushnotifications.em24.data.PushNotificationsEm24Dto.Team

@Suppress("TooManyFunctions")
class PushNotificationsEm24DtoParser {
  fun parsePushNotificationsEm24Dto(jsonObject: JsonObject): PushNotificationsEm24Dto {
    return PushNotificationsEm24Dto(
      isActive = parseIsActive(jsonObject),
      groups = parseGroups(jsonObject),
    )
  }

  fun parseIsActive(jsonObject: JsonObject) = jsonObject.getBooleanMember("isActive")

  /**
   * Each array element becomes a JsonObject through toJsonObjectList before it is parsed as a
   * group.
   */
  fun parseGroups(jsonObject: JsonObject) =
    jsonObject.getJsonArrayMember("groups")?.toJsonObjectList()?.map { parseGroup(it) }

  private fun parseGroup(jsonObject: JsonObject): Group =
    Group(
      name = parseName(jsonObject),
      teams = parseTeams(jsonObject),
    )

  /**
   * Used only for groups; teams read the same "name" key through parseTeamName.
   */
  fun parseName(jsonObject: JsonObject) = jsonObject.getStringMember("name")

  fun parseTeams(jsonObject: JsonObject) =
    jsonObject.getJsonArrayMember("teams")?.toJsonObjectList()?.map { parseTeam(it) }

  private fun parseTeam(jsonObject: JsonObject) =
    Team(
      identifier = parseIdentifier(jsonObject),
      logoPath = parseLogoSrc(jsonObject),
      name = parseTeamName(jsonObject),
      userProperty = parseUserProperty(jsonObject),
    )

  fun parseIdentifier(jsonObject: JsonObject) = jsonObject.getStringMember("identifier")

  /**
   * The JSON key is logoSrc, but the value is stored in the DTO field logoPath.
   */
  fun parseLogoSrc(jsonObject: JsonObject) = jsonObject.getStringMember("logoSrc")

  fun parseTeamName(jsonObject: JsonObject) = jsonObject.getStringMember("name")

  fun parseUserProperty(jsonObject: JsonObject) = jsonObject.getStringMember("userProperty")
}
