package app.ads3

/**
 * Holds Apg and LorronoAd settings together; globalKeywords may be null.
 */
data class AdsConfiguration(
    val apg: Apg,
    val lorronoAd: LorronoAd,
) {

    data class Apg(
        val apiToken: String,
        val languageCode: String,
    )

    data class LorronoAd(
        val cdnUrl: String,
        val globalKeywords: Map<String, String>?,
        val isDebugModeEnabled: Boolean,
        val isLoggingEnabled: Boolean,
    )
}
