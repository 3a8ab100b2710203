/*
 * Removes one fixed key from AppPreferences each time markCompleted is called.
 */
package app.onboarding5

import storage.prefs.AppPreferences

class OnboardingFlagSetterB(
    private val preference: AppPreferences
) {

    fun markCompleted() {
        preference.remove("3212990e-a1b0-4c2b-8a60-2d3bc399e399")
    }
}
