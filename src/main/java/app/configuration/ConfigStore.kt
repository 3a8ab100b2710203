package app.configuration

import android.content.Context
import ch.dordario.apgconnect.service.IServiceConfiguration
import config.ConfigKeys
import config.ConfigurationStore

/** Gives access to the SDK's stored service configurations by their class. */
class ConfigStore(context: Context?) {

    val store = ConfigurationStore(context)

    /** The configuration of service [T], keyed by the service's type number. */
    inline fun <reified T : IServiceConfiguration> observe(): ConfigResult<T> {
        val serviceType = T::class.java.getDeclaredConstructor().newInstance().type
        return ConfigResult(store, ConfigKeys.keyFor(serviceType), T::class.java)
    }
}
