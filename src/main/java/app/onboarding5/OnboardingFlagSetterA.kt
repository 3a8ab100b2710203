/*
 * Removes one fixed key from AppPreferences each time markCompleted is called.
 */
package app.onboarding5

import storage.prefs.AppPreferences

class OnboardingFlagSetterA(
    private val preference: AppPreferences
) {

    fun markCompleted() {
        preference.remove("0f64abf6-d4bb-4eb3-ba5b-5f9dd31f51a9")
    }
}
