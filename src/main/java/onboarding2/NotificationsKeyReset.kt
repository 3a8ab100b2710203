package onboarding2

import gl0.b_2
import pl0.h_2
import storage.prefs.AppPreferences

/**
 * Removes the legacy notifications key `4f33693b-3f38-4452-94ad-1af6ceab03ad` from preferences.
 */
class NotificationsKeyReset(private val preference: AppPreferences) {
    fun clearNotificationsKeyCompletable(): b_2 = h_2 {
        // The key is removed only when the completable is subscribed.
        preference.remove2("4f33693b-3f38-4452-94ad-1af6ceab03ad")
    }
}
