/*
 * Maps integer configuration type codes to their class and preference key; only 0 and 3 are known.
 */
package app.settings3

import ch.dordario.apgconnect.networking.KeywordConfiguration
import ch.dordario.apgconnect.service.IServiceConfiguration
import ch.dordario.apgconnect.service.LocationConfiguration

object ConfigurationTypes {
    fun <T : IServiceConfiguration> getConfigurationClass(type: Int): Class<T> {
        return when (type) {
            // Unchecked cast, so the caller's T must match the type code; unknown codes throw here
            // but give null in getConfigurationKey.
            0 -> LocationConfiguration::class.java as Class<T>
            3 -> KeywordConfiguration::class.java as Class<T>
            else -> throw RuntimeException()
        }
    }

    fun getConfigurationKey(type: Int): String? {
        return when (type) {
            0 -> "gps"
            3 -> "keyword"
            else -> null
        }
    }
}
