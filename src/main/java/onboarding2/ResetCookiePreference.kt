package onboarding2

import app.cookies.CookiePreferences
import gl0.b_2
import pl0.g_2

/**
 * Clears the stored cookie preference.
 *
 * Delegates to [CookiePreferences.clear].
 */
class ResetCookiePreference(
    private val cookiePreference: CookiePreferences,
) {
    fun clearCookiePreferenceCompletable(): b_2 = g_2 {
        // Runs only when the completable is subscribed.
        cookiePreference.clear()
    }
}
