/*
 * Converts the push notification DTO into the domain model, dropping invalid entries instead of
 * failing the whole mapping. Groups and teams are mapped one item at a time. Required strings
 * (group name, team identifier and userProperty) throw AdException when null or blank; mapGroup
 * and mapTeam catch it, log it and return null, so mapNotNull filters that item out. isActive,
 * logoPath and team name pass through unchanged and may be null.
 */
package notifications.mapping

import app.error.AdException
import logging.Logger
import pushnotifications.em24.data.PushNotificationsEm24Dto
import pushnotifications.em242.PushNotificationsEm24

class PushNotificationsMapper {

    fun mapDto(pushNotificationsEm24Dto: PushNotificationsEm24Dto): PushNotificationsEm24 {
        val isEnabled = extractPushEnabled(pushNotificationsEm24Dto)
        val groups = mapGroups(pushNotificationsEm24Dto)
        return PushNotificationsEm24(groups = groups, isActive = isEnabled)
    }

    fun extractPushEnabled(pushNotificationsEm24Dto: PushNotificationsEm24Dto): Boolean? {
        return pushNotificationsEm24Dto.isActive
    }

    private fun mapGroups(pushNotificationsEm24Dto: PushNotificationsEm24Dto): List<PushNotificationsEm24.Group> {
        // A null groups list gives an empty list; for example, three group DTOs where one has a
        // blank name map to two groups.
        return pushNotificationsEm24Dto.groups
            ?.mapNotNull { groupDto -> mapGroup(groupDto) }
            .orEmpty()
    }

    fun mapGroup(groupDto: PushNotificationsEm24Dto.Group): PushNotificationsEm24.Group? {
        return try {
            val name = extractGroupName(groupDto)
            val teams = mapTeams(groupDto)
            PushNotificationsEm24.Group(name = name, teams = teams)
        } catch (error: AdException) {
            Logger.d(error)
            null
        }
    }

    @Throws(AdException::class)
    fun extractGroupName(groupDto: PushNotificationsEm24Dto.Group): String {
        // takeIf with isNullOrBlank rejects null, empty and whitespace-only names; the DTO's
        // string form goes into the exception message that gets logged.
        return groupDto.name.takeIf { !it.isNullOrBlank() }
            ?: throw AdException("Unable to get name for this group. $groupDto")
    }

    fun mapTeams(groupDto: PushNotificationsEm24Dto.Group): List<PushNotificationsEm24.Team> {
        return groupDto.teams
            ?.mapNotNull { teamDto -> mapTeam(teamDto) }
            .orEmpty()
    }

    fun mapTeam(teamDto: PushNotificationsEm24Dto.Team): PushNotificationsEm24.Team? {
        return try {
            // Arguments are evaluated in order, so a team missing both identifier and userProperty
            // fails with the identifier message.
            PushNotificationsEm24.Team(
                identifier = extractTeamId(teamDto),
                logoPath = extractTeamLogoPath(teamDto),
                name = extractTeamName(teamDto),
                userProperty = extractTeamUserProperty(teamDto)
            )
        } catch (error: AdException) {
            Logger.d(error)
            null
        }
    }

    /**
     * Extract [PushNotificationsEm24.Team.identifier] from [PushNotificationsEm24Dto.Team]
     */
    @Throws(AdException::class)
    fun extractTeamId(teamDto: PushNotificationsEm24Dto.Team): String {
        return teamDto.identifier.takeIf { !it.isNullOrBlank() }
            ?: throw AdException("Unable to get identifier for this team. $teamDto")
    }

    /**
     * Extract [PushNotificationsEm24.Team.logoPath] from [PushNotificationsEm24Dto.Team]
     */
    fun extractTeamLogoPath(teamDto: PushNotificationsEm24Dto.Team): String? {
        return teamDto.logoPath
    }

    /**
     * Extract [PushNotificationsEm24.Team.name] from [PushNotificationsEm24Dto.Team]
     */
    fun extractTeamName(teamDto: PushNotificationsEm24Dto.Team): String? {
        return teamDto.name
    }

    /**
     * Extract [PushNotificationsEm24.Team.userProperty] from [PushNotificationsEm24Dto.Team]
     */
    @Throws(AdException::class)
    fun extractTeamUserProperty(teamDto: PushNotificationsEm24Dto.Team): String {
        return teamDto.userProperty.takeIf { !it.isNullOrBlank() }
            ?: throw AdException("Unable to get userProperty for this team. $teamDto")
    }
}
