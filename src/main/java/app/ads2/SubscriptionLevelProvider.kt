/*
 * Encodes login and subscription state as a level string; login is checked first, so a logged-out
 * subscriber gets "0".
 */
package app.ads2

class SubscriptionLevelProvider {
    fun resolveSubscriptionLevel(hasUserSubscription: Boolean, isUserLoggedIn: Boolean): String =
        when {
            !isUserLoggedIn -> "0"
            hasUserSubscription -> "3"
            else -> "2"
        }
}
