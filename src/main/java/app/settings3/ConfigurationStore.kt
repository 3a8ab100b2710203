/*
 * Loads typed configurations from encrypted preferences and hands out watchers that report changes
 * to them. Values are read through SecurePreferences as JSON and parsed with Gson into the
 * requested class. Watchers subscribe through registerListener, which sends change events through
 * SecurePreferences so that entry names arrive in readable form.
 */
package app.settings3

import android.content.Context
import android.content.SharedPreferences
import ch.dordario.apgconnect.networking.KeywordConfiguration
import ch.dordario.apgconnect.service.IServiceConfiguration
import ch.dordario.apgconnect.service.LocationConfiguration
import java.io.IOException

/**
 * Context may be null only when a preferences instance is passed in; otherwise the default
 * argument throws.
 */
class ConfigurationStore(context: Context?, val preferences: SecurePreferences = SecurePreferences(context!!, true)) {
    /**
     * Each read of either watcher property builds and registers a new watcher; type 0 is location
     * and type 3 is keyword.
     */
    val locationWatcher: ConfigurationWatcher<LocationConfiguration>
        get() {
            return ConfigurationWatcher.Factory.create(this, 0)
        }
    val keywordWatcher: ConfigurationWatcher<KeywordConfiguration>
        get() {
            return ConfigurationWatcher.Factory.create(this, 3)
        }

    /**
     * Falls back to a fresh default instance when nothing is stored, when parsing gives null, or
     * when parsing throws IOException or JsonParseException.
     */
    fun <T : IServiceConfiguration?> loadConfiguration(settingKey: String?, deserializingClass: Class<T>): T {
        var configuration: T? = null
        var json: String? = null
        json = preferences.getString(settingKey!!)
        if (json != null) {
            try {
                configuration = com.google.gson.Gson().fromJson(json, deserializingClass)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: com.google.gson.JsonParseException) {
                e.printStackTrace()
            }
        }
        if (configuration == null) {
            try {
                // Needs a public no-argument constructor; any failure here ends in a
                // RuntimeException with no cause attached.
                configuration = deserializingClass.newInstance()
            } catch (e: Exception) {
                e.printStackTrace()
                throw RuntimeException()
            }
        }
        return configuration!!
    }

    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        // API_VERSION_KEY is written unencrypted, so it is listed to stop the listener from
        // decrypting its name.
        preferences.registerListener(listener!!, unsecureKeys)
    }

    fun setApiVersion() {
        preferences.putInt2(API_VERSION_KEY, 21)
    }

    companion object {
        private const val API_VERSION_KEY = "API_VERSION_KEY"
        private val unsecureKeys: Set<String> = setOf<String>(API_VERSION_KEY)
    }
}
