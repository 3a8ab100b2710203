/*
 * Holds the provider name, advertising id and opt-out flag loaded together.
 */
package adservices

internal data class AdServicesInfos(
    val providerName: String,
    val advertisingId: String,
    val optout: Boolean
)
