/*
 * Completion flags for the three onboarding screens. initialStatus has all three false, which fits
 * a user who has finished none.
 */
package onboarding

data class OnboardingStatus(
    val isLocationScreenCompleted: Boolean,
    val isPushNotificationScreenCompleted: Boolean,
    val isWelcomeScreenCompleted: Boolean) {

    companion object {
        val initialStatus = OnboardingStatus(
            false,
            false,
            false
        )
    }
}
