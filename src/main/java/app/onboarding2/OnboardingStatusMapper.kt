/*
 * Maps onboarding status between its transfer form and its domain form. The three step checks turn
 * missing flags into false and fix the order: step one is location, two is push notifications and
 * three is welcome.
 */
package app.onboarding2

import ch.blick.news.ui.onboarding.dto.OnboardingStatusDto
import onboarding.OnboardingStatus

class OnboardingStatusMapper {

    companion object

    fun toOnboardingStatus(onboardingStatusDto: OnboardingStatusDto): OnboardingStatus {
        return OnboardingStatus(
                isFirstStepCompleted(onboardingStatusDto),
                isSecondStepCompleted(onboardingStatusDto),
                isThirdStepCompleted(onboardingStatusDto)
        )
    }


    /**
     * The reverse direction copies each domain flag unchanged into the matching named DTO
     * parameter.
     */
    fun toOnboardingStatusDto(onboardingStatus: OnboardingStatus) : OnboardingStatusDto {
        return OnboardingStatusDto(
                isLocationScreenCompleted = onboardingStatus.isLocationScreenCompleted,
                isPushNotificationScreenCompleted = onboardingStatus.isPushNotificationScreenCompleted,
                isWelcomeScreenCompleted = onboardingStatus.isWelcomeScreenCompleted
        )
    }

    fun isFirstStepCompleted(onboardingStatusDto: OnboardingStatusDto) : Boolean {
        // A null flag, for example one that was never stored, counts as not completed.
        return onboardingStatusDto.locationScreenCompleted ?: false
    }

    fun isSecondStepCompleted(onboardingStatusDto: OnboardingStatusDto) : Boolean {
        return onboardingStatusDto.pushNotificationScreenCompleted ?: false
    }

    fun isThirdStepCompleted(onboardingStatusDto: OnboardingStatusDto) : Boolean {
        return onboardingStatusDto.welcomeScreenCompleted ?: false
    }
}
