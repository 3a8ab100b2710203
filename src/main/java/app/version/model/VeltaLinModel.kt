package app.version.model

/**
 * The parsed answer of the version API.
 */
data class VeltaLinModel(
    val veltaLin: VeltaLin,
)
