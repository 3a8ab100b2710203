package onboarding2

import app.onboarding5.OnboardingGate
import gl0.b_2
import pl0.h_2

/**
 * Resets the push notification onboarding screen.
 */
class ResetPushNotificationScreen(
    private val resetOnboardingPushNotificationScreenOnAndroid13UseCase: OnboardingGate,
) {
    fun resetPushNotificationScreenCompletable(): b_2 = h_2 {
        // The gate is invoked lazily, on each subscription, not when this method is called.
        resetOnboardingPushNotificationScreenOnAndroid13UseCase()
    }
}
