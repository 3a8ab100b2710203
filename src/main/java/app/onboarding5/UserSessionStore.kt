/*
 * Persists onboarding progress and the user as Gson JSON, with the status in AppPreferences and
 * the user in SecurePreferences. Loads parse the stored text and turn a JsonSyntaxException into a
 * logged report and a null result. Saves serialise a mapped DTO, or store null when given null.
 * persistState feeds a load of both values into a save of both, rewriting each in its saved form.
 */
package app.onboarding5

import ch.blick.news.ui.onboarding.dto.OnboardingStatusDto
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import logging.Logger
import storage.prefs.AppPreferences
import storage.prefs.SecurePreferences
import app.usermapping.UserMapper
import user.profile.User
import java.util.Date

class UserSessionStore(
    private val gson: Gson,
    private val preference: AppPreferences,
    private val securePreference: SecurePreferences,
    private val userDtoMapper: UserMapper
) {

    data class OnboardingStatus(
        val isLocationScreenCompleted: Boolean,
        val isPushNotificationScreenCompleted: Boolean,
        val isWelcomeScreenCompleted: Boolean,
        private val isStartScreenCompleted: Boolean,
    )

    /**
     * Carries three of the four flags; isStartScreenCompleted is not passed on, so it never
     * appears in the saved JSON.
     */
    fun toOnboardingStatusDto(onboardingStatus: OnboardingStatus): OnboardingStatusDto {
        return OnboardingStatusDto(
            onboardingStatus.isLocationScreenCompleted,
            onboardingStatus.isPushNotificationScreenCompleted,
            onboardingStatus.isWelcomeScreenCompleted,
        )
    }

    data class CacheEntry(
        val jsonString: String,
        private val timestamp: Date
    )

    fun loadOnboardingStatus(): OnboardingStatus? {
        val json = preference.getOnboardingStatusJson()
        /**
         * Null when nothing is stored or the JSON is malformed.
         */
        return json?.let { parseJson(gson, it, OnboardingStatus::class.java) }
    }

    fun loadUser(): User? {
        val json = securePreference.value
        val cacheEntry = json?.let { parseCacheEntry(gson, it) }
        // The stored text is read as a CacheEntry first, and its jsonString is then parsed again
        // as a User; a failure at either step gives null.
        return cacheEntry?.let { parseJson(gson, it.jsonString, User::class.java) }
    }

    fun saveOnboardingStatus(onboardingStatus: OnboardingStatus?) {
        val serializedValue = onboardingStatus?.let {
            gson.toJson(toOnboardingStatusDto(it))
        }
        preference.setOnboardingStatusJson(serializedValue)
    }

    fun saveUser(user: User?) {
        val serializedValue = user?.let {
            gson.toJson(userDtoMapper.toUserDto(it))
        }
        securePreference.value = serializedValue
    }

    private fun parseCacheEntry(
        gson: Gson,
        jsonString: String
    ): CacheEntry? {
        return try {
            gson.fromJson(jsonString, CacheEntry::class.java)
        } catch (exc: JsonSyntaxException) {
            Logger.report(exc)
            null
        }
    }

    private fun <T> parseJson(
        gson: Gson,
        jsonString: String,
        clazz: Class<T>
    ): T? {
        // Only JsonSyntaxException is caught; any other exception from Gson reaches the caller.
        return try {
            gson.fromJson(jsonString, clazz)
        } catch (exc: JsonSyntaxException) {
            Logger.report(exc)
            null
        }
    }

    fun persistState() {
        // Both values are read before either is written, so a null from a missing entry or a
        // failed parse clears that entry on save.
        val onboardingStatus = loadOnboardingStatus()
        val user = loadUser()
        saveOnboardingStatus(onboardingStatus)
        saveUser(user)
    }
}
