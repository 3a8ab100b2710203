/*
 * Migrates a legacy boolean preference into OnboardingStatusRepository. The flag is read and then
 * deleted, and if it was true it becomes a status in which only the location screen is completed.
 */
package onboarding2

import io.reactivex.rxjava3.core.Completable
import onboarding.OnboardingStatus
import onboarding.OnboardingStatusRepository
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import storage.prefs.AppPreferences

/**
 * Resets onboarding venue preference keys.
 *
 * Reads and clears legacy key `09407daa-3c4f-47cd-a6a6-1cb6f9a310e2` and updates
 * [OnboardingStatusRepository] with the venue selection when the stored value was `true`.
 */
class ResetOnboardingStatus(
    private val onboardingStatusRepository: OnboardingStatusRepository,
    private val preference: AppPreferences,
) {
    fun resetOnboardingCompletable(): Completable = CompletableFromAction {
        // An absent key reads as false, so a missing flag leaves the repository untouched.
        val targetVenueSelected = preference.getBoolean(key = OLD_ONBOARDING_VENUE_SELECTION_KEY, def = false)
        // The key is removed whether the flag was true or false, so a second run reads false and
        // does nothing.
        preference.removeAndCommit(OLD_ONBOARDING_VENUE_SELECTION_KEY)
        if (targetVenueSelected) {
            val onboardingStatus = OnboardingStatus(
                isLocationScreenCompleted = true,
                isPushNotificationScreenCompleted = false,
                isWelcomeScreenCompleted = false,
            )
            // The stored status is set to this object, whose push notification and welcome flags
            // are false.
            onboardingStatusRepository.status = onboardingStatus
        }
    }

    companion object {
        private const val OLD_ONBOARDING_VENUE_SELECTION_KEY = "09407daa-3c4f-47cd-a6a6-1cb6f9a310e2"
    }
}
