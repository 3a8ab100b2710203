/*
 * Exposes OnboardingGate.resetOnboardingIfNeeded as a deferred Completable for chaining with the
 * other resets.
 */
package onboarding2

import app.onboarding5.OnboardingGate
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable

/**
 * Resets the push notification onboarding screen.
 */
class ResetPushNotificationScreen(
    private val resetOnboardingPushNotificationScreenOnAndroid13UseCase: OnboardingGate,
) {
    fun resetPushNotificationScreenCompletable(): Completable = CompletableFromCallable {
        // Whether a reset is actually needed is decided inside resetOnboardingIfNeeded, and a
        // throw from it becomes an error signal.
        resetOnboardingPushNotificationScreenOnAndroid13UseCase.resetOnboardingIfNeeded()
    }
}
