/*
 * Lists the three onboarding steps: location, push notifications and welcome.
 */
package onboarding

enum class OnboardingStep {
    LOCATION, PUSH_NOTIFICATIONS, WELCOME
}
