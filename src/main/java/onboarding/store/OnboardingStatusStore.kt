/*
 * Persists the onboarding status as JSON in AppPreferences. OnboardingStatusMapper converts
 * between the domain OnboardingStatus and OnboardingStatusDto, and Gson serializes the DTO.
 * Reading yields null when no JSON is stored or when parsing throws JsonSyntaxException. Writing
 * null passes null straight to setOnboardingStatusJson.
 */
package onboarding.store

import ch.blick.news.ui.onboarding.dto.OnboardingStatusDto
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.onboarding2.OnboardingStatusMapper
import onboarding.OnboardingStatus
import storage.prefs.AppPreferences
import timber.log.Timber

class OnboardingStatusStore(
    private val gson: Gson,
    private val preference: AppPreferences,
    private val onboardingStatusDtoMapper: OnboardingStatusMapper,
) {
    fun getOnboardingStatus(): OnboardingStatus? =
        preference.getOnboardingStatusJson()?.parseJson(
            OnboardingStatusDto::class.java
        )?.let(onboardingStatusDtoMapper::toOnboardingStatus)

    fun setOnboardingStatus(value: OnboardingStatus?) {
        preference.setOnboardingStatusJson(
            value?.let(onboardingStatusDtoMapper::toOnboardingStatusDto)?.let(gson::toJson)
        )
    }

    /**
     * Parse failures of type JsonSyntaxException are logged and turned into null rather than thrown to the caller.
     */
    private fun <T> String.parseJson(clazz: Class<T>): T? = try {
        gson.fromJson(this, clazz)
    } catch (exception: JsonSyntaxException) {
        Timber.e(exception)
        null
    }
}
