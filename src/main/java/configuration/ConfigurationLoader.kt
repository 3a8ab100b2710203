package configuration

import android.content.Context
import ch.dordario.apgconnect.networking.KeywordConfiguration
import config.ConfigKeys
import config.ConfigurationStore

/** Loads the keyword service's configuration from the [ConfigurationStore]. */
class ConfigurationLoader(context: Context?) {

    private val store = ConfigurationStore(context)

    fun load(): LoadedConfiguration = LoadedConfiguration(store)

    /**
     * The stored keyword configuration, or the default one (delays 500 and 2000 ms) before the
     * server sent any; listeners get the ones stored later.
     */
    class LoadedConfiguration internal constructor(private val store: ConfigurationStore) {
        private val key = ConfigKeys.keyFor(KeywordConfiguration().type)

        fun getConfiguration(): KeywordConfiguration =
            store.getConfiguration(key, KeywordConfiguration::class.java) ?: KeywordConfiguration()

        fun addListener(listener: ConfigurationListener<KeywordConfiguration>) {
            store.addListener(key) { configuration ->
                if (configuration is KeywordConfiguration) listener.applyConfiguration(configuration)
            }
        }
    }
}
