package ch.valneza.ringieradsdk.internal.data.network.models

/**
 * One ad network module of the config ("GAM", "AppNexus", "oneid", ...) with its settings.
 */
data class Modules(
    val name: String? = null,
    val settings: SettingsModule? = null,
)
