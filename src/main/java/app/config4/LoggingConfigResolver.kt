package app.config4

import flavor.BuildFlavor
import flavor.FlavorConfig
import flavor.MergedSourcesConfiguration

/**
 * Merges the flavors' settings: logging is on when a flavor that carries the switch turns it on.
 */
class LoggingConfigResolver(
    private val flavors: List<FlavorConfig>,
) {
    fun getLoggingEnabled(): MergedSourcesConfiguration = MergedSourcesConfiguration(
        isLoggingEnabled = flavors.filterIsInstance<BuildFlavor>().any { it.isLoggingEnabled },
    )
}
