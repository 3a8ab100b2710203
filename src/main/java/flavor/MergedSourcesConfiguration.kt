/*
 * Holds a single logging flag as an immutable data class value.
 */
package flavor

data class MergedSourcesConfiguration(
    val isLoggingEnabled: Boolean,
)
