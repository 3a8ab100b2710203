/*
 * Saves each service configuration as encrypted JSON under its type's key, after recording the API
 * version.
 */
package app.settings3

import android.content.Context
import ch.dordario.apgconnect.networking.ServiceConfiguration

class ServiceConfigStore(context: Context?, private val store: ConfigurationStore = ConfigurationStore(context)) {
    fun saveConfigurations(configurations: ServiceConfiguration) {
        val secure = store.preferences
        store.setApiVersion()
        for (config in configurations.toList()) {
            val configJson = com.google.gson.Gson().toJson(config)
            // An unknown type gives a null key, and the !! below throws.
            val key: String? = ConfigurationTypes.getConfigurationKey(config!!.type)
            val currentConfig = secure.getString(key!!)
            // Writes only when the stored JSON differs or is absent, so unchanged configurations
            // cost no commit.
            if (!(currentConfig != null && currentConfig == configJson)) {
                secure.putString4(key, configJson)
            }
        }
    }
}
