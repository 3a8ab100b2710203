package config

import android.content.Context
import com.google.gson.Gson

/**
 * The SDK's service configurations, kept as JSON in the preferences
 * "ch.apgsda.settings.configuration" under [ConfigKeys]. Saving a configuration tells every
 * listener registered for its key, in this process.
 */
class ConfigurationStore(context: Context?) {

    private val preferences = context?.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** The stored configuration under [key], or null when none was stored (or none can be read). */
    fun <T> getConfiguration(key: String, type: Class<T>): T? =
        preferences?.getString(key, null)?.let { gson.fromJson(it, type) }

    fun saveConfiguration(key: String, configuration: Any) {
        preferences?.edit()?.putString(key, gson.toJson(configuration))?.apply()
        synchronized(listeners) { listeners[key]?.toList() }?.forEach { it(configuration) }
    }

    /** Calls [listener] with each configuration saved under [key] from now on. */
    fun addListener(key: String, listener: (Any) -> Unit) {
        synchronized(listeners) { listeners.getOrPut(key) { mutableListOf() }.add(listener) }
    }

    companion object {
        private const val PREFERENCES_NAME = "ch.apgsda.settings.configuration"
        private val gson = Gson()
        private val listeners = mutableMapOf<String, MutableList<(Any) -> Unit>>()
    }
}
