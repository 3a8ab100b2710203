/*
 * Holds named groups of teams and a nullable active flag; the repository reads a null flag as
 * false.
 */
package pushnotifications.em242

data class PushNotificationsEm24(
    val groups: List<Group>,
    val isActive: Boolean?
) {
    data class Group(
        val name: String,
        val teams: List<Team>
    )

    data class Team(
        val identifier: String,
        val logoPath: String?,
        val name: String?,
        val userProperty: String
    )
}
