package app.version.model

/**
 * The lowest app versions still allowed to run, one per edition, as the version API gives them.
 */
data class VeltaLin(
    val minBlickVersion: String,
    val minRomandieVersion: String,
)
