/*
 * Removes one fixed key from AppPreferences each time markCompleted is called.
 */
package app.onboarding5

import storage.prefs.AppPreferences

class OnboardingFlagSetterC(
    private val preference: AppPreferences
) {

    fun markCompleted() {
        preference.remove("1b88fd4c-78da-4959-9d7d-eae0a19808af")
    }

}
