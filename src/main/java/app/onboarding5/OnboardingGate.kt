/*
 * Marks the push notification onboarding step as not completed when the device requires
 * notification permission and it has not been granted. resetOnboardingIfNeeded runs the check and
 * then the reset.
 */
package app.onboarding5

import app.permission.PermissionChecker
import onboarding.OnboardingStatusRepository

class OnboardingGate(
    private val onboardingStatusRepository: OnboardingStatusRepository,
    private val permissionChecker: PermissionChecker,
) {

    fun resetOnboardingIfNeeded() {
        if (shouldResetOnboarding()) {
            resetOnboardingStatus()
        }
    }

    fun shouldResetOnboarding(): Boolean =
        permissionChecker.isPushNotificationPermissionRequired &&
            !permissionChecker.hasNotificationPermission

    fun resetOnboardingStatus() {
        // Only that flag changes; a null stored status stays null because copy runs only on an
        // existing value.
        onboardingStatusRepository.status = onboardingStatusRepository.status?.copy(
            isPushNotificationScreenCompleted = false,
        )
    }
}
