/*
 * Watches one configuration type and calls a listener with the reloaded configuration whenever its
 * key changes. Factory.create constructs the watcher and then runs register, which resolves the
 * key and class from ConfigurationTypes and subscribes through the store.
 */
package app.settings3

import android.content.SharedPreferences
import ch.dordario.apgconnect.service.IServiceConfiguration

class ConfigurationWatcher<T : IServiceConfiguration> private constructor(private val store: ConfigurationStore) {
    private var key: String? = null
    private var configurationClass: Class<T>? = null
    /**
     * Reloads from the store on every read; nothing is cached.
     */
    val configuration: T
        get() = store.loadConfiguration(key, configurationClass!!)
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly.
     */
    private var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    private var listener: ConfigurationChangeListener<T>? = null
    fun setListener(delegate: ConfigurationChangeListener<T>?) {
        listener = delegate
    }

    private fun register(type: Int) {
        key = ConfigurationTypes.getConfigurationKey(type)
        configurationClass = ConfigurationTypes.getConfigurationClass(type)
        preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, k ->
            if (k == key) {
                // Comparing with the plain key works because SecurePreferences passes decrypted
                // names to this callback.
                listener?.onConfigurationChanged(configuration)
            }
        }
        store.registerListener(preferenceListener!!)
    }

    companion object Factory {
        @JvmStatic
        fun <T : IServiceConfiguration> create(store: ConfigurationStore, type: Int): ConfigurationWatcher<T> {
            val watcher: ConfigurationWatcher<T> = ConfigurationWatcher<T>(store)
            watcher.register(type)
            return watcher
        }
    }
}
