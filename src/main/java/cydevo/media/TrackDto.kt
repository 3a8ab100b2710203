package cydevo.media

/**
 * One track file with its kind, label and language, where every field may be null.
 */
data class TrackDto(
    val file: String?,
    val kind: String?,
    val label: String?,
    val language: String?
)
