package app.onboarding

import onboarding.OnboardingStatus
import onboarding.OnboardingStatusRepository
import onboarding.OnboardingStep

class OnboardingFlow(
    private val onboardingStatusRepository: OnboardingStatusRepository,
) {

    /**
     * A missing stored status is treated as the initial status, which is not persisted until a
     * screen is marked done.
     */
    private fun getOnboardingStatus(): OnboardingStatus {
        return onboardingStatusRepository.status
            ?: OnboardingStatus.initialStatus
    }

    private fun saveOnboardingStatus(status: OnboardingStatus) {
        onboardingStatusRepository.status = status
    }

    /**
     * Computed once on first access, so screens marked done later stay in this list for the
     * lifetime of the instance.
     */
    private val screensList by lazy {
        getPendingScreens()
    }

    /**
     * Gets screens that the user has not completed yet.
     */
    fun getPendingScreens(): List<OnboardingStep> {
        // Walks the fixed order WELCOME, LOCATION, PUSH_NOTIFICATIONS and keeps only screens not
        // yet done.
        val screens = ArrayList<OnboardingStep>()
        var screen: OnboardingStep? = null
        do {
            screen = getScreenAfter(screen)
            screen?.takeIf { !isScreenDone(it) }?.also(screens::add)
        } while (screen != null)
        return screens
    }

    /**
     * Gets the next screen to display in the onboarding flow after the given screen.
     * If no screen is provided, the first screen in the flow is returned.
     */
    fun getNextScreen(currentScreen: OnboardingStep?): OnboardingStep? {
        // With every screen already done at first access, the flow yields no screen at all.
        if (getScreens().isEmpty()) return null

        if (currentScreen == null) return getScreens().get(0)

        // Find the index of the current screen
        val currentIndex = getScreens().indexOf(currentScreen).takeUnless { it == -1 }
            ?: return getScreens().get(0)

        // Return null if the current screen is the last in the list
        if (currentIndex == getScreens().size - 1) return null
        // Example: pending [LOCATION, PUSH_NOTIFICATIONS] with current LOCATION returns
        // PUSH_NOTIFICATIONS.
        return getScreens().get(currentIndex + 1)
    }

    /**
     * Returns the next screen in the onboarding flow after the specified [currentScreen].
     * If [currentScreen] is null, returns the first screen in the flow.
     * If [currentScreen] is the last screen, returns null.
     *
     * Note: This function does not consider completed screens and simply returns the logical next screen.
     */
    fun getScreenAfter(currentScreen: OnboardingStep?): OnboardingStep? {
        return when (currentScreen) {
            null -> OnboardingStep.WELCOME
            OnboardingStep.WELCOME -> OnboardingStep.LOCATION
            OnboardingStep.LOCATION -> OnboardingStep.PUSH_NOTIFICATIONS
            OnboardingStep.PUSH_NOTIFICATIONS -> null
        }
    }

    fun getScreens() = screensList

    /**
     * Reads the stored status each time, so it reflects markScreenDone immediately, unlike
     * getScreens.
     */
    fun isOnboardingComplete(): Boolean {
        val currentOnboardingStatus = getOnboardingStatus()
        return with(currentOnboardingStatus) {
            isLocationScreenCompleted && isPushNotificationScreenCompleted && isWelcomeScreenCompleted
        }
    }

    fun isScreenDone(screen: OnboardingStep): Boolean {
        return when (screen) {
            OnboardingStep.LOCATION -> getOnboardingStatus().isLocationScreenCompleted
            OnboardingStep.PUSH_NOTIFICATIONS -> getOnboardingStatus().isPushNotificationScreenCompleted
            OnboardingStep.WELCOME -> getOnboardingStatus().isWelcomeScreenCompleted
        }
    }

    /**
     * Each step copies the latest stored status and sets one flag, leaving the other flags as they
     * were.
     */
    fun markScreenDone(screen: OnboardingStep) {
        val newStatus = when (screen) {
            OnboardingStep.LOCATION -> {
                getOnboardingStatus().copy(isLocationScreenCompleted = true)
            }

            OnboardingStep.WELCOME -> {
                getOnboardingStatus().copy(isWelcomeScreenCompleted = true)
            }

            OnboardingStep.PUSH_NOTIFICATIONS -> {
                getOnboardingStatus().copy(isPushNotificationScreenCompleted = true)
            }
        }
        saveOnboardingStatus(status = newStatus)
    }
}
