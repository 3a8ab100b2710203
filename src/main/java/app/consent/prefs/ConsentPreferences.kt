/*
 * Reads and writes consent and app settings in the default SharedPreferences through one store set
 * by init. init must run before any getter or setter, because the lateinit store throws on first
 * use otherwise. Getters read their key on each access, and setters write through putStringPref
 * and similar helpers.
 */
package app.consent.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.util2.putBooleanPref
import app.util2.putLongPref
import app.util2.putStringPref

object ConsentPreferences {

    private lateinit var preferenceManager: SharedPreferences

    // Only the first call sets the preferences; later calls are ignored.
    @JvmStatic
    fun init(context: Context) {
        if (::preferenceManager.isInitialized) {
            return
        }

        preferenceManager = PreferenceManager.getDefaultSharedPreferences(context)
    }

    @JvmStatic
    fun removeKey(key: String) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the removal.
        preferenceManager.edit().remove(key).apply()
    }

    /**
     * Reads 0 when the key is absent.
     */
    val gdprApplies: Int get() = preferenceManager.getInt("IABTCF_gdprApplies", 0)
    val tcString: String get() = preferenceManager.getString("IABTCF_TCString", "").toString()
    val oneId: String? get() = preferenceManager.getString("PREFERENCE_KEY_ONE_ID", null)
    /**
     * An absent key reads as an empty string, unlike oneId, which stays null.
     */
    val oneIdCookies: String get() = preferenceManager.getString("PREFERENCE_KEY_ONE_ID_COOKIES", null) ?: ""
    /**
     * A missing key makes getString return null, which toString turns into the text "null" rather
     * than an empty string.
     */
    val remoteConfig: String
        get() = preferenceManager.getString(
            "PREFERENCE_KEY_REMOTE_CONFIG",
            null
        ).toString()
    val softId: String? get() = preferenceManager.getString("PREFERENCE_KEY_SOFT_ID", null)
    /**
     * Reads -1 until setTimedBlockerAll stores a value, and again after clearTimedBlockerAll.
     */
    val timedBlockerAll: Long get() = preferenceManager.getLong("PREFERENCE_KEY_TIMED_BLOCKER_ALL", -1)

    fun setOneId(oneId: String?) {
        preferenceManager.putStringPref("PREFERENCE_KEY_ONE_ID", oneId)
    }

    fun setOneIdCookies(oneIdCookies: String?) {
        preferenceManager.putStringPref("PREFERENCE_KEY_ONE_ID_COOKIES", oneIdCookies)
    }

    fun setRemoteConfig(config: String?) {
        preferenceManager.putStringPref("PREFERENCE_KEY_REMOTE_CONFIG", config)
    }

    fun setSoftId(softId: String?) {
        preferenceManager.putStringPref("PREFERENCE_KEY_SOFT_ID", softId)
    }

    fun setTimedBlockerAll(ms: Long) {
        preferenceManager.putLongPref("PREFERENCE_KEY_TIMED_BLOCKER_ALL", ms)
    }

    /** Forgets the last welcome ad load, so [timedBlockerAll] reads -1 again. */
    fun clearTimedBlockerAll() {
        removeKey("PREFERENCE_KEY_TIMED_BLOCKER_ALL")
    }

    /**
     * False unless debug mode was turned on through setDebugModeEnabled.
     */
    val isDebugModeEnabled: Boolean
        get() {
            return preferenceManager.getBoolean(
                "PREFERENCE_KEY_URLS_SETTINGS_DEBUG_MODE_ENABLED",
                false
            )
        }

    fun setDebugModeEnabled(enabled: Boolean) {
        preferenceManager.putBooleanPref("PREFERENCE_KEY_URLS_SETTINGS_DEBUG_MODE_ENABLED", enabled)
    }

    val isTestModeEnabled: Boolean
        get() {
            return preferenceManager.getBoolean(
                "PREFERENCE_KEY_URLS_SETTINGS_TEST_MODE_ENABLED",
                false
            )
        }

}
