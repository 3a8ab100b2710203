/*
 * Combines the migration check with the stored onboarding status to produce a single yes-or-no
 * answer.
 */
package app.onboarding6

import app.migration.MigrationChecker
import onboarding.OnboardingStatusRepository

class InitializationStatusProvider(
    private val migrationChecker: MigrationChecker,
    private val onboardingStatusRepository: OnboardingStatusRepository
) {
    /**
     * A null status counts as incomplete, and all three screens must be completed.
     */
    private val isOnboardingComplete: Boolean
        get() = onboardingStatusRepository.status?.let { status ->
            status.isLocationScreenCompleted && status.isWelcomeScreenCompleted && status.isPushNotificationScreenCompleted
        } ?: false

    /**
     * The migration check runs first, so the status repository is only read when no migration is
     * needed.
     */
    fun shouldShowOnboarding(): Boolean = !migrationChecker.needsMigration() && isOnboardingComplete
}
