/*
 * Config-wide settings, all optional; the timedBlocker text maps to TimedBlockerEnum through the
 * extension below.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

/**
 * Case-sensitive: only exactly "eod" yields EOD, and any other text, such as "EOD", yields
 * EVERYTIME.
 */
internal fun String.toTimedBlockerEnum(): TimedBlockerEnum {
    return if (this == "eod") TimedBlockerEnum.EOD else TimedBlockerEnum.EVERYTIME
}

/**
 * The settings of the whole config; every value is optional.
 */
data class SettingsGlobal(
    val adUnitTemplate: String? = null,
    val timedBlocker: String? = null,
    val prebidServerUrl: String? = null,
    val lorvemexPropertyId: String? = null,
    val prebidTestMode: String? = null,
    val contextApiUrl: String? = null,
    val alloyContextApiUrl: String? = null,
)
