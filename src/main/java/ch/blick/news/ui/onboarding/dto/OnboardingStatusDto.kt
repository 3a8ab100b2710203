/*
 * Holds onboarding completion flags that Gson reads from keys of the same names. Each flag is
 * nullable, so an absent key leaves null rather than false, and public getters expose the private
 * fields.
 */
package ch.blick.news.ui.onboarding.dto

import com.google.gson.annotations.SerializedName

data class OnboardingStatusDto(
	@SerializedName("isLocationScreenCompleted") private val isLocationScreenCompleted: Boolean?,
	@SerializedName("isPushNotificationScreenCompleted") private val isPushNotificationScreenCompleted: Boolean?,
	@SerializedName("isWelcomeScreenCompleted") private val isWelcomeScreenCompleted: Boolean?
)
{

	val locationScreenCompleted: Boolean?
		get() = isLocationScreenCompleted

	val pushNotificationScreenCompleted: Boolean?
		get() = isPushNotificationScreenCompleted

	val welcomeScreenCompleted: Boolean?
		get() = isWelcomeScreenCompleted

}
