/*
 * Profile record whose fifteen fields are all nullable, so any value may be absent.
 */
package user.profile

data class User(
    val admeiraId: String?,
    val birthYear: String?,
    val city: String?,
    val email: String?,
    val firstName: String?,
    val gender: String?,
    val initials: String?,
    val isArea: Boolean?,
    val isAuthResolved: Boolean?,
    val isEmailOnly: Boolean?,
    val isLoggedIn: Boolean?,
    val lang: String?,
    val lastName: String?,
    val sub: String?,
    val zipCode: String?
)
