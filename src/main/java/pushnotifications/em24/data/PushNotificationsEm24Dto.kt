/*
 * Holds the push notification settings read from JSON, with every field nullable so that a missing
 * member can stay null.
 */
package pushnotifications.em24.data

data class PushNotificationsEm24Dto(
  val groups: List<Group>?,
  val isActive: Boolean?,
) {
  data class Group(
    val name: String?,
    val teams: List<Team>?,
  )

  data class Team(
    val identifier: String?,
    val logoPath: String?,
    val name: String?,
    val userProperty: String?,
  )
}
