package app.configuration

import config.ConfigurationStore

/** One service's configuration in the store: the stored one now, and the ones stored later. */
class ConfigResult<T : Any>(
    private val store: ConfigurationStore,
    private val key: String,
    private val type: Class<T>,
) {
    /** The stored configuration, or null before the server sent one. */
    fun current(): T? = store.getConfiguration(key, type)

    fun addListener(listener: ConfigListener<T>) {
        store.addListener(key) { configuration ->
            if (type.isInstance(configuration)) listener.onChanged(type.cast(configuration)!!)
        }
    }
}
