/*
 * Exposes onboarding status as a property that reads and writes the store on every access, with no
 * caching.
 */
package onboarding

import onboarding.store.OnboardingStatusStore

class OnboardingStatusRepository(private val onboardingStatusLocalDataSource: OnboardingStatusStore) {
    var status: OnboardingStatus?
        get() = onboardingStatusLocalDataSource.getOnboardingStatus()
        set(value) { onboardingStatusLocalDataSource.setOnboardingStatus(value) }
}
