package ch.blick.news.ui.onboarding.dto

import rf0.b_2

/**
 * Each flag is null when the payload has no value for it. The getters pass that null through, so
 * callers must treat null as different from false.
 */
data class OnboardingStatusDto(
	@b_2("isLocationScreenCompleted") private val isLocationScreenCompleted: Boolean?,
	@b_2("isPushNotificationScreenCompleted") private val isPushNotificationScreenCompleted: Boolean?,
	@b_2("isWelcomeScreenCompleted") private val isWelcomeScreenCompleted: Boolean?
)
{

	val locationScreenCompleted: Boolean?
		get() = isLocationScreenCompleted

	val pushNotificationScreenCompleted: Boolean?
		get() = isPushNotificationScreenCompleted

	val welcomeScreenCompleted: Boolean?
		get() = isWelcomeScreenCompleted

}
